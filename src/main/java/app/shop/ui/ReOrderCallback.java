/*
 * Handles the reply to a reorder request from the order detail screen. A successful reply with a
 * body opens CartFragment. HTTP errors and network failures show a retry snackbar.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.CartItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the cart after a reorder. LoadingDialog.hideLoading() is called only on the error paths here.
 */
public class ReOrderCallback implements Callback<ApiResponse<CartItem>> {

    public final OrderDetailFragment fragment;

    public ReOrderCallback(OrderDetailFragment f) { this.fragment = f; }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call,
                  Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful()) {
            // A successful reply with a null body does nothing, so the user stays on the order
            // detail screen.
            if (response.body() != null)
                fragment.navigateTo(new CartFragment(), null);
        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable t) {
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        // String.valueOf turns a null message into "null" before it is logged.
        Log.e("ReOrderFail", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
