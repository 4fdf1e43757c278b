/*
 * Handles the reply to a buy-now request made from the product detail screen. A successful reply
 * with a body opens AddAddressFragment. A successful reply with no body does nothing. An error
 * status or a network failure hides the shared loading dialog and shows a retry snackbar.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.CartItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyNowCallback implements Callback<ApiResponse<CartItem>> {

    public final ProductDetailFragment fragment;

    public BuyNowCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful()) {

            if (response.body() != null) {

                // This path does not call hideLoading before opening the next screen.
                fragment.navigateTo(new AddAddressFragment(),null);

            }

        } else {

            fragment.showSnackbar("Something Went Wrong. Please Try Again");
            LoadingDialog.hideLoading();

        }

    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable t) {
        Log.e("BuyNowError",String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
