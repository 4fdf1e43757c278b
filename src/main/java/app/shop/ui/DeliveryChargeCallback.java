/*
 * Receives the shipping price for the delivery screen, stores it in
 * DeliveryFragment.deliveryCharge, shows it as "Rs." text and then recomputes the total through
 * refreshTotal. A failed call logs the message and shows a snackbar.
 */
package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.ShippingPrice;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryChargeCallback implements Callback<ApiResponse<ShippingPrice>> {

    public final DeliveryFragment checkoutFragment;

    public DeliveryChargeCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<ShippingPrice>> call, Response<ApiResponse<ShippingPrice>> response) {
        if (response.isSuccessful()) {

            if (response.body().item != null) {
                // Stored before refreshTotal runs, e.g. a shippingPrice of 40 sets deliveryCharge
                // to 40 and shows "Rs.40".
                DeliveryFragment.deliveryCharge = response.body().item.shippingPrice;
                DeliveryFragment.deliveryPriceView.setText("Rs." + response.body().item.shippingPrice);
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
