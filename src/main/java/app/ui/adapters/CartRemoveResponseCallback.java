package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.CartFragment;

import j.b_2;
import j.d_2;

/**
 * Handles the reply to a confirmed cart removal. It reaches the adapter and the row holder through
 * the confirm listener's own click listener.
 */
public class CartRemoveResponseCallback implements d_2<PagedResult<CartItem>> {
    public final CartRemoveConfirmListener owner;
    public final View view;

    public CartRemoveResponseCallback(CartRemoveConfirmListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public void a(b_2<PagedResult<CartItem>> call, j.u<PagedResult<CartItem>> response) {
        if (response.b()) {
            // refresh the rows from the removed position to the end of the list
            owner.owner.adapter.notifyItemRangeChanged(owner.owner.holder.getAdapterPosition(), owner.owner.adapter.items.size(), null);
            owner.owner.adapter.items.remove(owner.owner.holder.getAdapterPosition());
            // notify that the row was removed
            owner.owner.adapter.notifyItemRemoved(owner.owner.holder.getAdapterPosition());
            // When the last row is gone, the list listener is called with the dialog button's view
            // and the fragment's static emptied flag is set.
            if (owner.owner.adapter.items.size() == 0) {
                owner.owner.adapter.listener.onClick(view);
                CartFragment.loadingShown = true;
            }
            owner.dialog.dismiss();
            // The total is reloaded only while the returned values list still has entries.
            if (response.b.values.size() != 0)
                owner.owner.adapter.loadCartTotal();
        } else Toast.makeText(owner.owner.adapter.context, "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
    }

    /**
     * On failure the error branch's message is shown and the dialog stays open.
     */
    @Override public void a(b_2<PagedResult<CartItem>> call, Throwable t) {
        Toast.makeText(owner.owner.adapter.context, "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
    }
}
