/*
 * Reports the result of the send-invoice request on the order detail screen with a snackbar. It
 * then hides the loading dialog whether the call succeeded, returned an error code or failed
 * outright.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.OrderDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceCallback implements Callback<ApiResponse<OrderDetail>> {
    public final OrderDetailFragment host;

    public InvoiceCallback(OrderDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.isSuccessful()) {
            host.showSnackbar("Invoice Send to registered email !");
        } else
            host.showSnackbar("Something Went Wrong. Please Try Again");
        // Sits after the if/else so it runs on both response branches.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        Log.e("SendInvoiceFail", String.valueOf(t.getMessage()));
        host.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
