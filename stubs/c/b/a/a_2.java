// Stand-in under the short name c.b.a.a_2 for LoopingViewPager's LoopingPagerAdapter (not served): a PagerAdapter
// over a list whose pages the subclass inflates with a(viewType, container, position) and binds with
// a(view, position, viewType); c_4 = the context, d = the items.
package c.b.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class a_2<T> extends PagerAdapter {
    public Context c_4;
    public List<T> d;

    public a_2(Context context, List<T> itemList, boolean isInfinite) {
        this.c_4 = context;
        this.d = itemList;
    }

    public abstract View a(int viewType, ViewGroup container, int listPosition);

    public abstract void a(View convertView, int listPosition, int viewType);

    @Override
    public int getCount() {
        return d == null ? 0 : d.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = a(0, container, position);
        a(view, position, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
