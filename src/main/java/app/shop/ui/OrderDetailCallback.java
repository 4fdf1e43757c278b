package app.shop.ui;

import app.model.ApiResponse;
import app.model.OrderDetail;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Fills the order summary's shipping and price views from a single order.
 */
public class OrderDetailCallback implements d_2<ApiResponse<OrderDetail>> {
    private final OrderSummaryFragment fragment;

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, u<ApiResponse<OrderDetail>> response) {
        // Views are only updated when the call succeeds and has a body. The failure handler does
        // nothing, so the views keep their layout text.
        if (response.b() && response.b != null) {
            // String concatenation prints a null name part as "null".
            fragment.getShippingNameView().setText(response.b.item.consigneeName + " " + response.b.item.lastName);
            fragment.getShippingAddressView().setText(response.b.item.shippingAddress);
            fragment.getListPriceView().setText("Rs. " + response.b.item.originalPrice);
            fragment.getSellPriceView().setText("Rs. " + response.b.item.purchasePrice);
            fragment.getDiscountView().setText("Rs. " + response.b.item.discount);
            fragment.getShippingChargeView().setText("Rs. " + response.b.item.shippingCharge);
            // The total shows purchasePrice alone, the same figure as the sell price. With
            // purchasePrice 499 and shippingCharge 40, the total reads "Rs. 499".
            fragment.getTotalPriceView().setText("Rs. " + response.b.item.purchasePrice);
            fragment.getPaymentTypeView().setText(response.b.item.paymentType);

        }
    }

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, Throwable t) {

    }

    public OrderDetailCallback(OrderSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
