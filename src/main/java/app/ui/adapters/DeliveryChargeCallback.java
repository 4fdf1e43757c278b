package app.ui.adapters;

import app.model.ApiResponse;
import app.model.ShippingPrice;
import app.shop.ui.DeliveryFragment;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Second step of the total chain. It stores and shows the shipping charge, then recomputes the
 * final total.
 */
public class DeliveryChargeCallback implements d_2<ApiResponse<ShippingPrice>> {
    public final CartAdapter2 adapter;

    public DeliveryChargeCallback(CartAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(b_2<ApiResponse<ShippingPrice>> call, u<ApiResponse<ShippingPrice>> response) {
        // An error status has no body, and leaves the charge and total as they are.
        if (response.b()) {
            DeliveryFragment.deliveryCharge = response.b.item.shippingPrice;
            DeliveryFragment.deliveryPriceView.setText("Rs." + response.b.item.shippingPrice);
            // updateTotal reads deliveryCharge, so it must run after the field is set.
            adapter.updateTotal();
        }
    }

    @Override
    public void a(b_2<ApiResponse<ShippingPrice>> call, Throwable t) {

    }
}
