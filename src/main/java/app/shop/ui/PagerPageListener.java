/*
 * Click handler that jumps the product screen's pager straight to the page index fixed at
 * construction, with no range check of its own.
 */
package app.shop.ui;

import android.view.View;

public class PagerPageListener implements View.OnClickListener {

    public final ProductDetailFragment pagerHost;
    public final int page;

    public PagerPageListener(ProductDetailFragment pagerHost, int page) {
        this.pagerHost = pagerHost;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        pagerHost.getViewPager().setCurrentItem(page);
    }

}
