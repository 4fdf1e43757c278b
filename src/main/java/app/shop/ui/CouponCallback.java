/*
 * Applies or clears a coupon on the delivery screen from the server's reply. An accepted coupon
 * writes the reply's discount, shipping charge, grand total and coupon id into DeliveryFragment's
 * static fields and labels and into AppConstants.couponDiscount. A rejected one shows the server's
 * message, zeroes the discount, clears couponId and has DeliveryFragment recompute its total. A
 * failed call shows a snackbar and logs the message.
 */
package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.CouponCode;
import app.ui.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponCallback implements Callback<ApiResponse<CouponCode>> {

    public final DeliveryFragment checkoutFragment;

    public CouponCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }


    @Override
    public void onResponse(Call<ApiResponse<CouponCode>> call, Response<ApiResponse<CouponCode>> response) {
        // When response.isSuccessful() is false or the body is null, nothing is shown or reset.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A reply that passes response.isSuccessful() can still reject the coupon. Only a body code
                // equal to AppConstants.HTTP_OK applies it.
                if (response.body().code.equals(AppConstants.HTTP_OK)) {
                    // An exception while updating the views is printed and swallowed, so fields
                    // set before it keep their new values and later ones keep their old ones.
                    try {
                        DeliveryFragment.showCouponMessage(checkoutFragment, "Coupon Code Applied Successfully");
                        AppConstants.couponDiscount = response.body().item.discount;
                        // The total and final price labels both show the reply's grandTotal, e.g.
                        // a grandTotal of 950 shows "Rs.950" in each.
                        DeliveryFragment.totalPriceView.setText("Rs." + response.body().item.grandTotal);
                        DeliveryFragment.deliveryPriceView.setText("Rs." + response.body().item.shippingCharge);
                        DeliveryFragment.finalPriceView.setText("Rs." + response.body().item.grandTotal);
                        DeliveryFragment.couponValueView.setText("Rs." + response.body().item.discount);
                        DeliveryFragment.discount = response.body().item.discount;
                        DeliveryFragment.couponId = response.body().item.id;
                        DeliveryFragment.total = response.body().item.grandTotal;
                        DeliveryFragment.deliveryCharge = response.body().item.shippingCharge;
                        // Puts DeliveryFragment.savedCoupon back into the coupon input box.
                        DeliveryFragment.couponInput.setText(DeliveryFragment.savedCoupon);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                } else {
                    DeliveryFragment.showCouponMessage(checkoutFragment, response.body().message);
                    DeliveryFragment.discount = 0;
                    DeliveryFragment.couponValueView.setText("Rs.0");
                    AppConstants.couponDiscount = 0;
                    DeliveryFragment.couponId = null;
                    // Here the total is recomputed by refreshTotal, whereas on success it is taken
                    // straight from the reply.
                    DeliveryFragment.refreshTotal(checkoutFragment);
                }
            }
        }


    }

    @Override
    public void onFailure(Call<ApiResponse<CouponCode>> call, Throwable t) {
        checkoutFragment.showSnackbar("Something Went Wrong. Please Try Again");
        Log.e("CouponFailure", String.valueOf(t.getMessage()));
    }
}
