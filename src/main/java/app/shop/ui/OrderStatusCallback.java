/*
 * Handles the reply to an order status change on the order detail screen. A successful reply that
 * carries an item shows a confirmation and goes back, any other reply shows an error snackbar, and
 * a failed call also logs the message.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.OrderDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderStatusCallback implements Callback<ApiResponse<OrderDetail>> {
    public final OrderDetailFragment host;

    public OrderStatusCallback(OrderDetailFragment host) {
        this.host = host;
    }


    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        // A successful HTTP reply with a null item is treated the same as an error reply.
        if (response.isSuccessful() && response.body().item != null) {
            host.showSnackbar("Order Placed Succesfully");
            // Going back goes through the hosting activity's onBackPressed, after the snackbar is
            // shown.
            host.getActivity().onBackPressed();
        } else {
            host.showSnackbar("Something Went Wrong. Please Try Again");
        }
        // This runs on both branches, as in onFailure, so every reply ends with LoadingDialog.hideLoading().
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        Log.e("changeorderstatusFail", String.valueOf(t.getMessage()));
        host.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
