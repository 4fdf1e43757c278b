/*
 * Fills the support screen's product spinner with the products of the chosen order. A successful
 * non-empty reply stores the product list on SupportFragment, appends each product name to its
 * label list, binds those labels to the spinner and shows the spinner and message box. An empty
 * list hides both, an unsuccessful reply changes nothing and a failure is only logged.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.model.PagedResult;
import app.model.SupportTicket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderProductsCallback implements Callback<PagedResult<SupportTicket>> {
    public final SupportFragment supportFragment;

    public OrderProductsCallback(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<SupportTicket>> call, Response<PagedResult<SupportTicket>> response) {
        if (response.isSuccessful()) {
            if (!response.body().values.isEmpty()) {
                SupportFragment.setProducts(supportFragment, response.body().values);
                // Labels are appended in list order, so label i names products.get(i), which
                // ProductSpinnerListener reads by position; OrderSpinnerListener clears the labels
                // at the end of each order selection.
                for (int i = 0; i < SupportFragment.getProducts(supportFragment).size(); i++) {
                    SupportFragment.getProductLabels(supportFragment).add(SupportFragment.getProducts(supportFragment).get(i).productName);
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(supportFragment.getActivity(), android.R.layout.simple_spinner_dropdown_item, SupportFragment.getProductLabels(supportFragment));
                SupportFragment.getProductSpinner(supportFragment).setAdapter(arrayAdapter);
                SupportFragment.getProductSpinner(supportFragment).setVisibility(View.VISIBLE);
                SupportFragment.getMessageInput(supportFragment).setVisibility(View.VISIBLE);
            } else {
                // With no products for the order the message box is hidden as well, so no ticket
                // text can be entered.
                SupportFragment.getProductSpinner(supportFragment).setVisibility(View.GONE);
                SupportFragment.getMessageInput(supportFragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<SupportTicket>> call, Throwable t) {
        Log.e("GetOrderProductsFail", String.valueOf(t.getMessage()));
    }
}
