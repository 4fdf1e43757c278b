package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.ShippingPrice;

import j.Call;
import j.Callback;
import j.Response;

/**
 * Applies the delivery charge to checkout. A null item or a failed reply leaves the previous
 * charge and total in place.
 */
public class DeliveryChargeCallback implements Callback<ApiResponse<ShippingPrice>> {

    public final DeliveryFragment checkoutFragment;

    public DeliveryChargeCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<ShippingPrice>> call, Response<ApiResponse<ShippingPrice>> response) {
        if (response.b()) {

            if (response.b.item != null) {
                DeliveryFragment.deliveryCharge = response.b.item.shippingPrice;
                DeliveryFragment.deliveryPriceView.setText("Rs." + response.b.item.shippingPrice);
                // refreshTotal runs only after the new charge is stored in the static field.
                DeliveryFragment.refreshTotal(checkoutFragment);
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<ShippingPrice>> call, Throwable t) {
        Log.e("DeliveryChargeFail", String.valueOf(t.getMessage()));
        checkoutFragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
