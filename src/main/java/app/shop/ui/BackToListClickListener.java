/*
 * Click listener that replaces the product list with a new FilterFragment, passing null arguments
 * through the host's navigateTo.
 */
package app.shop.ui;

import android.view.View;

public class BackToListClickListener implements View.OnClickListener {
    private final ProductListFragment host;

    public BackToListClickListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.navigateTo(new FilterFragment(), null);
    }
}
