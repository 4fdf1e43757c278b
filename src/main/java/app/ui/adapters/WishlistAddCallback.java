/*
 * Confirms a successful move from cart to wishlist, started by CartAdapter.moveToWishlist, with a
 * short toast on the adapter's context. Unsuccessful responses and network failures show nothing
 * to the user.
 */
package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.WishlistItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistAddCallback implements Callback<ApiResponse<WishlistItem>> {
    public final CartAdapter adapter;

    public WishlistAddCallback(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onResponse(Call<ApiResponse<WishlistItem>> call, Response<ApiResponse<WishlistItem>> response) {
        if (response.isSuccessful()) {
            Toast.makeText(adapter.context, "Added To Wishlist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onFailure(Call<ApiResponse<WishlistItem>> call, Throwable t) {

    }
}
