/*
 * Handles the server reply to an add-to-wishlist request made by WishlistClickListener. On an OK
 * code it reloads the product list through the listener's adapter and fills the heart on the
 * tapped row. The loading dialog is closed whatever the outcome.
 */
package app.ui.adapters;

import app.model.ApiResponse;
import app.model.WishlistItem;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistAddCallback2 implements Callback<ApiResponse<WishlistItem>> {

    public final WishlistClickListener listener;

    public WishlistAddCallback2(WishlistClickListener wishlistClickListener) {
        this.listener = wishlistClickListener;
    }

    @Override
    public void onResponse(Call<ApiResponse<WishlistItem>> call, Response<ApiResponse<WishlistItem>> response) {

        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The body's code must equal AppConstants.HTTP_OK. A successful HTTP status with
                // another code changes nothing but the dialog.
                if (response.body().code.equals(AppConstants.HTTP_OK)) {
                    listener.adapter.loadProducts();
                    // Sets the filled heart on the holder saved by the listener, ahead of the
                    // reload's own rebinding.
                    listener.holder.wishlistIcon.setImageResource(R.drawable.wishlist);
                }
            }
        }
        // Runs after every response, successful or not.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<WishlistItem>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
