/*
 * Handles the cancel-order response for CancelOrderFragment. A successful response with a body
 * shows a confirmation and opens a fresh MyOrderFragment. An error status or a network failure
 * shows a retry message.
 */
package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.OrderDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelOrderCallback implements Callback<ApiResponse<OrderDetail>> {
    public final CancelOrderFragment fragment;


    public CancelOrderCallback(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                this.fragment.showSnackbar("Order Cancelled Successfully");
                this.fragment.navigateTo(new MyOrderFragment(), null);
                return;
            }
            // A successful status with no body ends here, with no message and no navigation.
            return;
        }
        this.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        // valueOf turns a null message into the text "null" for the log.
        Log.e("CancelOrderFailure", String.valueOf(t.getMessage()));
        this.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
