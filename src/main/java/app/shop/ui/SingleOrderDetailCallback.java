package app.shop.ui;

import android.util.Log;
import android.view.View;

import c.c.a.c_2;
import c.c.a.k_2;

import app.model.OrderDetail;
import app.model.ApiResponse;

import com.telvoro.uandi.R;

import j.b_2;
import j.d_2;
import j.u;

public class SingleOrderDetailCallback implements d_2<ApiResponse<OrderDetail>> {

    public final OrderDetailFragment fragment;

    public SingleOrderDetailCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, u<ApiResponse<OrderDetail>> response) {
        if (response.b() && response.a() != null) {

            if (response.a().item != null) {

                try {

                    OrderDetailFragment.setProductId(fragment, response.a().item.productId);
                    OrderDetailFragment.setOrderId(fragment, response.a().item.id);
                    OrderDetailFragment.setProductMainId(fragment, response.a().item.productMainId);
                    OrderDetailFragment.setProductImage(fragment, response.a().item.productImage);
                    OrderDetailFragment.setProductName(fragment, response.a().item.productName);
                    OrderDetailFragment.setOrderNumber(fragment, response.a().item.orderId);

                    k_2 builder = c_2.a(fragment.g()).a(response.a().item.productImage);
                    builder.b(0.25f);
                    ((k_2) builder.a(R.drawable.logo))
                            .a(OrderDetailFragment.getOrderImage(fragment));
                    OrderDetailFragment.getOrderName(fragment).setText(response.a().item.productName);
                    if (response.a().item.color != null) {
                        OrderDetailFragment.getOrderColor(fragment).setText(response.a().item.color);
                    } else {
                        OrderDetailFragment.getOrderColor(fragment).setVisibility(View.GONE);
                    }
                    OrderDetailFragment.getOrderPrice(fragment).setText("₹"+response.a().item.originalRate);
                    OrderDetailFragment.getOrderQuantity(fragment).setText("Quantity: " + response.a().item.quantity);
                    OrderDetailFragment.getApprovedStatus(fragment).setText(response.a().item.orderDate);
                    OrderDetailFragment.getOrderIdText(fragment).setText(String.valueOf(response.a().item.orderId));
                    OrderDetailFragment.getShippingName(fragment).setText(response.a().item.consigneeName + " " + response.a().item.lastName);
                    OrderDetailFragment.getShippingAddress(fragment).setText(response.a().item.shippingAddress);
                    OrderDetailFragment.getPaymentMode(fragment).setText(response.a().item.paymentType);
                    if (response.a().item.couponCode != null) {
                        OrderDetailFragment.getCouponCode(fragment).setText(response.a().item.couponCode);
                    } else {
                        OrderDetailFragment.getCouponCode(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getCouponLabel(fragment).setVisibility(View.GONE);
                    }
                    OrderDetailFragment.getOrderAmount(fragment).setText(String.valueOf(response.a().item.purchasePrice));

                    if (response.a().item.statusId == 1) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(0f);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().item.statusId == 2) {

                        OrderDetailFragment.getSeekBar(fragment).setProgress(50f);
                        OrderDetailFragment.getShippedStatus(fragment).setText(response.a().item.shippedDate);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getTrackButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().item.statusId == 3) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(100f);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setText(response.a().item.deliveredOn);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getSendInvoiceButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().item.statusId == 4) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getCancelledButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getReorderButton(fragment).setVisibility(View.VISIBLE);

                    }

                    if (response.a().item.statusId == 5) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    if (response.a().item.statusId == 10) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    if (response.a().item.statusId == 11) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getRetryPaymentButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);

                    }


                    if (response.a().item.isFeedbackSubmitted) {
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }
    }

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, Throwable t) {

        Log.e("SingleOrderDetail", String.valueOf(t.getMessage()));
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
