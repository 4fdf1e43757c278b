/*
 * Restarts online payment for an existing order from the order detail screen. A successful reply
 * with an item builds a bundle of the consignee's name, address and contact fields, sets
 * DeliveryFragment's total and orderId, opens the payment web view and finishes the activity. A
 * successful reply without an item shows the server's message, other replies show an error
 * snackbar, and every path hides the loading dialog.
 */
package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.OrderDetail;

import com.telvoro.uandi.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryPaymentCallback implements Callback<ApiResponse<OrderDetail>> {

    public final OrderDetailFragment host;

    public RetryPaymentCallback(OrderDetailFragment host) {
        this.host = host;
    }


    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.isSuccessful()) {
            if (response.body().item != null) {
                Bundle bundle = new Bundle();
                // The name joins consigneeName and lastName with one space by string
                // concatenation, so a null part appears as the text "null".
                bundle.putString("name", response.body().item.consigneeName + " " + response.body().item.lastName);
                bundle.putString("address", response.body().item.address);
                bundle.putString("landmark", response.body().item.landmark);
                bundle.putString("city", response.body().item.city);
                bundle.putString("state", response.body().item.state);
                bundle.putString("pincode", response.body().item.pincode);
                bundle.putString("mobile", response.body().item.mobile);
                bundle.putString("email", response.body().item.email);
                // These are set before the activity starts. orderId holds the order id as
                // text, the same way PlaceOrderCallback sets it for a new order.
                DeliveryFragment.total = response.body().item.purchasePrice;
                DeliveryFragment.orderId = String.valueOf(response.body().item.id);
                // The web view receives only this bundle; the amount and order id reach it through
                // DeliveryFragment's static fields.
                Intent intent = new Intent(host.getActivity(), WebViewActivity.class);
                intent.putExtras(bundle);
                host.startActivity(intent);
                host.getActivity().finish();
            } else {
                host.showSnackbar(response.body().message);
            }

        } else
            host.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        Log.e("RetryPaymentFail", String.valueOf(t.getMessage()));
        // A failed call only logs and hides the loading dialog; no snackbar is shown.
        LoadingDialog.hideLoading();
    }
}
