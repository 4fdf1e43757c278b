/*
 * Shows a page of orders in the OrderSummaryFragment's list. A successful response with a body
 * builds an OrderSummaryAdapter from the page's values and installs it with a vertical
 * LinearLayoutManager. Other responses leave the list unchanged, and a failed call is only logged.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.OrderDetail;
import app.model.PagedResult;
import app.ui.adapters.OrderSummaryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryCallback implements Callback<PagedResult<OrderDetail>> {
    private final OrderSummaryFragment fragment;

    @Override
    public void onResponse(Call<PagedResult<OrderDetail>> call, Response<PagedResult<OrderDetail>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter(response.body().values, fragment.getActivity());
                // The layout manager and adapter are set on every successful response, so a later
                // page replaces the list rather than adding to it.
                fragment.getItemsList().setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                fragment.getItemsList().setAdapter(orderSummaryAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<OrderDetail>> call, Throwable t) {
        // getMessage may return null; String.valueOf turns that into the text "null" for the log.
        Log.e("OrderSummaryListFailure", String.valueOf(t.getMessage()));
    }

    public OrderSummaryCallback(OrderSummaryFragment orderSummaryFragment) {
        this.fragment = orderSummaryFragment;
    }
}
