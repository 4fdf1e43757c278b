/*
 * Reacts to the support screen's order spinner. Choosing a real order records its id, shows the
 * loading dialog and requests that order's products. Choosing "Others" skips the product step by
 * marking both order and product as chosen with ids 0 and showing the message box. Position -1
 * hides the product spinner and message box and clears both flags, and every call ends by clearing
 * the product labels.
 */
package app.shop.ui;

import android.view.View;
import android.widget.AdapterView;

import app.shop.ui.dialog.LoadingDialog;

public class OrderSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SupportFragment supportFragment;

    public OrderSpinnerListener(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i >= 0) {
            // The branch is chosen by the selected item's text; for any other item position i
            // indexes orders, e.g. position 2 takes orders.get(2).orderId.
            if (!SupportFragment.getOrderSpinner(supportFragment).getSelectedItem().toString().equals("Others")) {
                SupportFragment.setOrderSelected(supportFragment, true);
                SupportFragment.setOrderId(supportFragment, SupportFragment.getOrders(supportFragment).get(i).orderId);
                // The loading dialog shown here is hidden inside loadProducts once the request is
                // queued.
                LoadingDialog.showLoading(supportFragment.getActivity(), "Loading...");
                SupportFragment.requestProducts(supportFragment, SupportFragment.getOrderId(supportFragment));
            } else {
                SupportFragment.getProductSpinner(supportFragment).setVisibility(View.GONE);
                SupportFragment.setProductSelected(supportFragment, true);
                SupportFragment.setOrderSelected(supportFragment, true);
                SupportFragment.setOrderId(supportFragment, 0);
                SupportFragment.setProductId(supportFragment, 0);
                SupportFragment.getMessageInput(supportFragment).setVisibility(View.VISIBLE);
            }
        }
        if (i == -1) {
            SupportFragment.getProductSpinner(supportFragment).setVisibility(View.GONE);
            SupportFragment.getMessageInput(supportFragment).setVisibility(View.GONE);
            SupportFragment.setOrderSelected(supportFragment, false);
            SupportFragment.setProductSelected(supportFragment, false);
        }

        if (SupportFragment.getProductLabels(supportFragment).size() != 0 || SupportFragment.getProductLabels(supportFragment) != null) {
            SupportFragment.getProductLabels(supportFragment).clear();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
