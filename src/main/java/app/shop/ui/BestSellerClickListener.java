/*
 * Opens ProductListFragment for best sellers. The list receives null arguments, so its static page
 * title and AppConstants.productTypeId = 1 are set before navigating.
 */
package app.shop.ui;

import android.view.View;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

public class BestSellerClickListener implements View.OnClickListener {
    private final SearchFragment host;

    public BestSellerClickListener(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ProductListFragment.pageTitle = host.getString(R.string.best_seller_product);
        AppConstants.productTypeId = 1;
        host.navigateTo(new ProductListFragment(), null);
    }
}
