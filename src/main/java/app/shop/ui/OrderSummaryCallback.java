package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.PagedResult;
import app.ui.adapters.OrderSummaryAdapter;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Shows the order's items in the summary list.
 */
public class OrderSummaryCallback implements d_2<PagedResult<app.model.OrderDetail>> {
    private final OrderSummaryFragment fragment;

    @Override
    public void a(b_2<PagedResult<app.model.OrderDetail>> call, u<PagedResult<app.model.OrderDetail>> response) {
        if (response.b()) {
            // A successful response with no body leaves the list unchanged.
            if (response.b != null) {
                OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter(response.b.values, fragment.g());
                fragment.getItemsList().setLayoutManager(new LinearLayoutManager(fragment.g()));
                fragment.getItemsList().setAdapter(orderSummaryAdapter);
            }
        }
    }

    /**
     * A failure is only logged, so the list stays as it was.
     */
    @Override
    public void a(b_2<PagedResult<app.model.OrderDetail>> call, Throwable t) {
        Log.e("OrderSummaryListFailure", String.valueOf(t.getMessage()));
    }

    public OrderSummaryCallback(OrderSummaryFragment orderSummaryFragment) {
        this.fragment = orderSummaryFragment;
    }
}
