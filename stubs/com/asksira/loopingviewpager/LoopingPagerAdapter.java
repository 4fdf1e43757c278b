// Stand-in for LoopingViewPager's LoopingPagerAdapter (not served): a PagerAdapter over a list whose pages the
// subclass inflates with inflateView(viewType, container, listPosition) and binds with bindView(view, listPosition, viewType).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    public Context context;
    public List<T> itemList;

    /**
     * isInfinite is ignored here, so getCount is just the list size; the library's adapter adds
     * two wrap-around pages when it is true.
     */
    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
    }

    public abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    public abstract void bindView(View convertView, int listPosition, int viewType);

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflateView(0, container, position);
        bindView(view, position, 0);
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
