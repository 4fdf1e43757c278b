package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import b.u.N;

import app.model.ApiResponse;
import app.model.OrderDetail;

import com.telvoro.uandi.WebViewActivity;

import j.Call;
import j.Callback;
import j.Response;

/**
 * Callback for retrying payment on an existing order. On success it opens WebViewActivity with the
 * order's delivery details and finishes the current activity.
 */
public class RetryPaymentCallback implements Callback<ApiResponse<OrderDetail>> {

    public final OrderDetailFragment host;

    public RetryPaymentCallback(OrderDetailFragment host) {
        this.host = host;
    }


    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.b()) {
            if (response.b.item != null) {
                Bundle bundle = new Bundle();
                // name joins consigneeName and lastName with one space; for example, "A" and "B"
                // give "A B".
                bundle.putString("name", response.b.item.consigneeName + " " + response.b.item.lastName);
                bundle.putString("address", response.b.item.address);
                bundle.putString("landmark", response.b.item.landmark);
                bundle.putString("city", response.b.item.city);
                bundle.putString("state", response.b.item.state);
                bundle.putString("pincode", response.b.item.pincode);
                bundle.putString("mobile", response.b.item.mobile);
                bundle.putString("email", response.b.item.email);
                // These are set before the activity starts. pendingCoupon holds the order id as
                // text, the same way PlaceOrderCallback sets it for a new order.
                DeliveryFragment.total = response.b.item.purchasePrice;
                DeliveryFragment.pendingCoupon = String.valueOf(response.b.item.id);
                Intent intent = new Intent(host.g(), WebViewActivity.class);
                intent.putExtras(bundle);
                host.a(intent);
                host.g().finish();
            } else {
                host.showSnackbar(response.b.message);
            }

        } else
            host.showSnackbar("Something Went Wrong. Please Try Again");
        N.a();
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        Log.e("RetryPaymentFail", String.valueOf(t.getMessage()));
        N.a();
    }
}
