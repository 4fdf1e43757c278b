/*
 * Click handler for the product image pager's arrows. A positive direction moves one page forward,
 * and zero or a negative value moves one page back, stopping at the first and last page.
 */
package app.shop.ui;

import android.view.View;

public class PagerArrowListener implements View.OnClickListener {

    public final ProductDetailFragment pagerHost;
    public final int direction;

    public PagerArrowListener(ProductDetailFragment pagerHost, int direction) {
        this.pagerHost = pagerHost;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        if (direction > 0) {
            // With 4 pages, current item 3 equals the count minus 1, so a forward click returns
            // without change.
            if (pagerHost.getViewPager().getCurrentItem() >= pagerHost.getViewPager().getAdapter().getCount() - 1) {
                return;
            }
            pagerHost.getViewPager().setCurrentItem(pagerHost.getViewPager().getCurrentItem() + 1);
        } else {
            if (pagerHost.getViewPager().getCurrentItem() <= 0) {
                return;
            }
            pagerHost.getViewPager().setCurrentItem(pagerHost.getViewPager().getCurrentItem() - 1);
        }
    }

}
