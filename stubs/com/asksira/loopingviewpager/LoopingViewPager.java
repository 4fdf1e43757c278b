// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (not served): a ViewPager that, while auto-scroll
// runs, moves to the next page every few seconds and wraps from the last page to the first.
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

    public void pauseAutoScroll() {
        removeCallbacks(next);
    }

    public void resumeAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }
}
