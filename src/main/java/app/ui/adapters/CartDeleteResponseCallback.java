/*
 * Finishes the direct removal started by CartDeleteClickListener. On a successful response it
 * moves the product to the wishlist, drops the row from the adapter, reports an empty cart through
 * the adapter's listener, and refreshes the total when the response still holds items. Failures
 * and unsuccessful responses change nothing.
 */
package app.ui.adapters;

import android.view.View;

import app.model.CartItem;
import app.model.PagedResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartDeleteResponseCallback implements Callback<PagedResult<CartItem>> {
    public final CartDeleteClickListener owner;
    public final View view;

    public CartDeleteResponseCallback(CartDeleteClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            // The product id is read through the bind-time position before items.remove runs,
            // because after removal that index would point at another item or past the end.
            owner.adapter.moveToWishlist(owner.adapter.items.get(owner.position).productId);
            if (owner.adapter.items.size() >= 1) {
                // refresh the rows from the removed position to the end of the list
                owner.adapter.notifyItemRangeChanged(owner.holder.getAdapterPosition(), owner.adapter.items.size(), null);
                owner.adapter.items.remove(owner.holder.getAdapterPosition());
                // notify that the row was removed
                owner.adapter.notifyItemRemoved(owner.holder.getAdapterPosition());
            }
            if (owner.adapter.items.size() == 0)
                owner.adapter.listener.onClick(view);
            if (response.body().values.size() != 0)
                owner.adapter.loadCartTotal();
        }
    }

    @Override public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {

    }
}
