package app.ui.adapters;

import app.model.ApiResponse;
import app.model.WishlistItem;
import app.ui.AppConstants;

import com.telvoro.uandi.R;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Handles the add-to-wishlist response started by WishlistClickListener.
 */
public class WishlistAddCallback2 implements d_2<ApiResponse<WishlistItem>> {

    public final WishlistClickListener holder;

    public WishlistAddCallback2(WishlistClickListener wishlistClickListener) {
        this.holder = wishlistClickListener;
    }

    @Override
    public void a(b_2<ApiResponse<WishlistItem>> d, u<ApiResponse<WishlistItem>> r) {

        if (r.b()) {
            if (r.b != null) {
                // Only a success status reloads the list and fills the heart icon. Any other
                // outcome, including a failed call, leaves the icon unchanged.
                if (r.b.code.equals(AppConstants.HTTP_OK)) {
                    holder.adapter.loadProducts();
                    holder.holder.deleteIcon.setImageResource(R.drawable.wishlist);
                }
            }
        }
        b.u.N.a();
    }

    @Override
    public void a(b_2<ApiResponse<WishlistItem>> d, Throwable t) {
        b.u.N.a();
    }
}
