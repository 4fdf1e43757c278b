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

            if (response.a().c != null) {

                try {

                    OrderDetailFragment.setProductId(fragment, response.a().c.c);
                    OrderDetailFragment.setOrderId(fragment, response.a().c.a);
                    OrderDetailFragment.setProductMainId(fragment, response.a().c.d);
                    OrderDetailFragment.setProductImage(fragment, response.a().c.k);
                    OrderDetailFragment.setProductName(fragment, response.a().c.j);
                    OrderDetailFragment.setOrderNumber(fragment, response.a().c.b);

                    k_2 builder = c_2.a(fragment.g()).a(response.a().c.k);
                    builder.b(0.25f);
                    ((k_2) builder.a(R.drawable.logo))
                            .a(OrderDetailFragment.getOrderImage(fragment));
                    OrderDetailFragment.getOrderName(fragment).setText(response.a().c.j);
                    if (response.a().c.l != null) {
                        OrderDetailFragment.getOrderColor(fragment).setText(response.a().c.l);
                    } else {
                        OrderDetailFragment.getOrderColor(fragment).setVisibility(View.GONE);
                    }
                    OrderDetailFragment.getOrderPrice(fragment).setText("₹"+response.a().c.f);
                    OrderDetailFragment.getOrderQuantity(fragment).setText("Quantity: " + response.a().c.e);
                    OrderDetailFragment.getApprovedStatus(fragment).setText(response.a().c.n);
                    OrderDetailFragment.getOrderIdText(fragment).setText(String.valueOf(response.a().c.b));
                    OrderDetailFragment.getShippingName(fragment).setText(response.a().c.o + " " + response.a().c.p);
                    OrderDetailFragment.getShippingAddress(fragment).setText(response.a().c.q);
                    OrderDetailFragment.getPaymentMode(fragment).setText(response.a().c.m);
                    if (response.a().c.E != null) {
                        OrderDetailFragment.getCouponCode(fragment).setText(response.a().c.E);
                    } else {
                        OrderDetailFragment.getCouponCode(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getCouponLabel(fragment).setVisibility(View.GONE);
                    }
                    OrderDetailFragment.getOrderAmount(fragment).setText(String.valueOf(response.a().c.C));

                    if (response.a().c.h == 1) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(0f);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().c.h == 2) {

                        OrderDetailFragment.getSeekBar(fragment).setProgress(50f);
                        OrderDetailFragment.getShippedStatus(fragment).setText(response.a().c.y);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getTrackButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().c.h == 3) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(100f);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setText(response.a().c.z);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getSendInvoiceButton(fragment).setVisibility(View.VISIBLE);
                    }

                    if (response.a().c.h == 4) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getCancelledButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getReorderButton(fragment).setVisibility(View.VISIBLE);

                    }

                    if (response.a().c.h == 5) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    if (response.a().c.h == 10) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    if (response.a().c.h == 11) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getRetryPaymentButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);

                    }


                    if (response.a().c.D) {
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

        Log.e("SingleOrderDetail", t.getMessage());
    }
}
