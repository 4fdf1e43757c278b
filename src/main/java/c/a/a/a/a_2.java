package c.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Code the build outlined from several adapters and callbacks: the row inflation of a RecyclerView
 * adapter and the start of a price text.
 */
public final class a_2 {

    public static View a(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
