// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (not served): a ViewPager that, while auto-scroll
// runs, moves to the next page every few seconds and wraps from the last page to the first;
// j() = pauseAutoScroll(), k() = resumeAutoScroll().
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    private static final long INTERVAL_MS = 5000L;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void j() {
        removeCallbacks(next);
    }

    public void k() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }
}
