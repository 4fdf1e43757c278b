/*
 * Fills the shipping, price and payment text views of an OrderSummaryFragment from a Retrofit
 * order-detail response. The fragment is passed to the constructor and kept for the callback's
 * life. onResponse writes to the views only when the call succeeded and returned a body, and
 * onFailure changes nothing on screen.
 */
package app.shop.ui;

import app.model.ApiResponse;
import app.model.OrderDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailCallback implements Callback<ApiResponse<OrderDetail>> {
    private final OrderSummaryFragment fragment;

    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        // Both checks guard every read of response.body().item below; a non-2xx reply or an empty
        // body leaves the views as they were.
        if (response.isSuccessful() && response.body() != null) {
            // Name and last name are joined with one space, so "Asha" and "Rao" show as "Asha
            // Rao".
            fragment.getShippingNameView().setText(response.body().item.consigneeName + " " + response.body().item.lastName);
            fragment.getShippingAddressView().setText(response.body().item.shippingAddress);
            // Each amount is prefixed with "Rs. " by string concatenation, so 499 shows as "Rs.
            // 499".
            fragment.getListPriceView().setText("Rs. " + response.body().item.originalPrice);
            fragment.getSellPriceView().setText("Rs. " + response.body().item.purchasePrice);
            fragment.getDiscountView().setText("Rs. " + response.body().item.discount);
            fragment.getShippingChargeView().setText("Rs. " + response.body().item.shippingCharge);
            fragment.getTotalPriceView().setText("Rs. " + response.body().item.purchasePrice);
            fragment.getPaymentTypeView().setText(response.body().item.paymentType);

        }
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {

    }

    public OrderDetailCallback(OrderSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
