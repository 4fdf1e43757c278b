package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.CouponCode;
import app.ui.AppConstants;

import j.Call;
import j.Callback;
import j.Response;

/**
 * Callback for applying a coupon. Results go into static DeliveryFragment fields and views, not
 * into the instance passed in.
 */
public class CouponCallback implements Callback<ApiResponse<CouponCode>> {

    public final DeliveryFragment checkoutFragment;

    public CouponCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }


    @Override
    public void onResponse(Call<ApiResponse<CouponCode>> call, Response<ApiResponse<CouponCode>> response) {
        // When response.b() is false or the body is null, nothing is shown or reset.
        if (response.b()) {
            if (response.b != null) {
                // A reply that passes response.b() can still reject the coupon. Only a body code
                // equal to AppConstants.HTTP_OK applies it.
                if (response.b.code.equals(AppConstants.HTTP_OK)) {
                    // Any exception here, such as a null item, is only logged. Fields set before
                    // the exception keep their new values.
                    try {
                        DeliveryFragment.showCouponMessage(checkoutFragment, "Coupon Code Applied Successfully");
                        AppConstants.ratingValue = response.b.item.discount;
                        DeliveryFragment.totalPriceView.setText("Rs." + response.b.item.grandTotal);
                        DeliveryFragment.deliveryPriceView.setText("Rs." + response.b.item.shippingCharge);
                        DeliveryFragment.finalPriceView.setText("Rs." + response.b.item.grandTotal);
                        DeliveryFragment.couponValueView.setText("Rs." + response.b.item.discount);
                        DeliveryFragment.discount = response.b.item.discount;
                        DeliveryFragment.couponId = response.b.item.id;
                        DeliveryFragment.total = response.b.item.grandTotal;
                        DeliveryFragment.deliveryCharge = response.b.item.shippingCharge;
                        DeliveryFragment.couponInput.setText(DeliveryFragment.savedCoupon);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                } else {
                    // For a rejected coupon, the server message is shown, the discount and coupon
                    // id are cleared, and refreshTotal runs last.
                    DeliveryFragment.showCouponMessage(checkoutFragment, response.b.message);
                    DeliveryFragment.discount = 0;
                    DeliveryFragment.couponValueView.setText("Rs.0");
                    AppConstants.ratingValue = 0;
                    DeliveryFragment.couponId = null;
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
