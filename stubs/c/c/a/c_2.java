// Stand-in under the short name c.c.a.c_2 for com.bumptech.glide.Glide: c(context) / a(activity) = Glide.with(...),
// and the returned request manager's a(url) = load(url).
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 c(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 a(FragmentActivity activity) {
        return new c_2(Glide.with(activity));
    }

    public k_2<Drawable> a(String url) {
        return new k_2<>(manager.load(url));
    }
}
