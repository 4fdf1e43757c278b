/*
 * Toggles a product's wishlist state from the heart icon on a ProductListAdapter row. Each tap
 * shows a loading dialog, then either adds the item through WishlistAddCallback2 or removes it
 * through adapter.removeFromWishlist. Those callbacks reload the list and hide the dialog.
 */
package app.ui.adapters;

import android.view.View;

import com.telvoro.uandi.R;

import app.shop.ui.dialog.LoadingDialog;

public class WishlistClickListener implements View.OnClickListener {
    public final int position;
    public final ProductListAdapter adapter;
    public final ProductListAdapter.ProductListViewHolder holder;

    public WishlistClickListener(ProductListAdapter productListAdapter, int position, ProductListAdapter.ProductListViewHolder holder) {
        this.adapter = productListAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // Shown before the request. Only the callbacks close it, so an exception below leaves
            // it open.
            LoadingDialog.showLoading(adapter.context, "Loading....");
            // The choice uses isInWishlist from the list as last loaded, read at tap time through
            // the bind-time position.
            if (!adapter.products.get(position).isInWishlist) {
                adapter.productService.addToWishlist(adapter.products.get(position).id, adapter.user.id).enqueue(new WishlistAddCallback2(this));
            } else {
                // On removal the outline heart is set before the server answers, while adding
                // waits for the callback to fill it.
                holder.wishlistIcon.setImageResource(R.drawable.heartoutline);
                adapter.removeFromWishlist(adapter.products.get(position).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
