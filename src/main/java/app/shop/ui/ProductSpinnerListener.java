/*
 * Records which product the user picked in the support screen's product spinner, setting
 * productSelected and productId from the matching entry of SupportFragment's product list;
 * position -1 clears productSelected.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SupportFragment supportFragment;

    public ProductSpinnerListener(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i >= 0) {
            SupportFragment.setProductSelected(supportFragment, true);
            // Position i indexes products directly, which relies on the labels having been built
            // in the same order as that list.
            SupportFragment.setProductId(supportFragment, SupportFragment.getProducts(supportFragment).get(i).productId);
            Log.e("ProductId", String.valueOf(SupportFragment.getProductId(supportFragment)));
        }
        if (i == -1) {
            SupportFragment.setProductSelected(supportFragment, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
