/*
 * Stores the returned shipping price in DeliveryFragment, shows it, then calls updateTotal to
 * combine it with the subtotal and the coupon discount. A transport failure is ignored, so the
 * shown total keeps its earlier value.
 */
package app.ui.adapters;

import app.model.ApiResponse;
import app.model.ShippingPrice;
import app.shop.ui.DeliveryFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryChargeCallback implements Callback<ApiResponse<ShippingPrice>> {
    public final CartAdapter2 adapter;

    public DeliveryChargeCallback(CartAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<ApiResponse<ShippingPrice>> call, Response<ApiResponse<ShippingPrice>> response) {
        // An error status has no body, and leaves the charge and total as they are.
        if (response.isSuccessful()) {
            DeliveryFragment.deliveryCharge = response.body().item.shippingPrice;
            DeliveryFragment.deliveryPriceView.setText("Rs." + response.body().item.shippingPrice);
            adapter.updateTotal();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<ShippingPrice>> call, Throwable t) {

    }
}
