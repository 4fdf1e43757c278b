package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.WishlistItem;

import j.b_2;
import j.d_2;

/**
 * Result of moving a cart item to the wishlist. A passing response check shows a short toast, and
 * every other outcome shows nothing.
 */
public class WishlistAddCallback implements d_2<ApiResponse<WishlistItem>> {
    public final CartAdapter adapter;

    public WishlistAddCallback(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void a(b_2<ApiResponse<WishlistItem>> call, j.u<ApiResponse<WishlistItem>> response) {
        if (response.b()) {
            Toast.makeText(adapter.context, "Added To Wishlist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void a(b_2<ApiResponse<WishlistItem>> call, Throwable t) {

    }
}
