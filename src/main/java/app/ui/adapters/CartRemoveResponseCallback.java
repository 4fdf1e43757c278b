/*
 * Applies a confirmed cart removal to the screen. On success it removes the row at the holder's
 * current adapter position. When the list becomes empty, it calls the adapter's listener with the
 * tapped view and sets CartFragment.cartEmpty. It then closes the dialog and refreshes the total
 * if the response still lists items; an unsuccessful response shows a toast instead.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.CartFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRemoveResponseCallback implements Callback<PagedResult<CartItem>> {
    public final CartRemoveConfirmListener owner;
    public final View view;

    public CartRemoveResponseCallback(CartRemoveConfirmListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            // refresh the rows from the removed position to the end of the list
            owner.owner.adapter.notifyItemRangeChanged(owner.owner.holder.getAdapterPosition(), owner.owner.adapter.items.size(), null);
            owner.owner.adapter.items.remove(owner.owner.holder.getAdapterPosition());
            // notify that the row was removed
            owner.owner.adapter.notifyItemRemoved(owner.owner.holder.getAdapterPosition());
            // The empty check runs after the removal, so removing the only item, taking the size
            // from 1 to 0, triggers the listener and the cartEmpty flag.
            if (owner.owner.adapter.items.size() == 0) {
                owner.owner.adapter.listener.onClick(view);
                CartFragment.cartEmpty = true;
            }
            owner.dialog.dismiss();
            // When the response body has no values, no total is requested; otherwise loadCartTotal
            // fetches the cart again.
            if (response.body().values.size() != 0)
                owner.owner.adapter.loadCartTotal();
        } else Toast.makeText(owner.owner.adapter.context, "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
    }

    /**
     * On failure the error branch's message is shown and the dialog stays open.
     */
    @Override public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {
        Toast.makeText(owner.owner.adapter.context, "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
    }
}
