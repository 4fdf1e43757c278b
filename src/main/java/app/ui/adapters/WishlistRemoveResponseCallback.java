/*
 * Applies a confirmed wishlist removal. On a successful response it drops the row at the holder's
 * current adapter position, calls the adapter's listener with the tapped view once the list is
 * empty, and closes the dialog. An unsuccessful response or a network failure leaves the row and
 * the dialog as they are.
 */
package app.ui.adapters;

import android.view.View;

import app.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistRemoveResponseCallback implements Callback<ApiResponse<String>> {
    public final WishlistRemoveConfirmListener owner;
    public final View view;

    public WishlistRemoveResponseCallback(WishlistRemoveConfirmListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        if (response.isSuccessful()) {
            // refresh the rows from the removed position to the end of the list
            owner.owner.adapter.notifyItemRangeChanged(owner.owner.holder.getAdapterPosition(), owner.owner.adapter.items.size());
            owner.owner.adapter.items.remove(owner.owner.holder.getAdapterPosition());
            // notify that the row was removed
            owner.owner.adapter.notifyItemRemoved(owner.owner.holder.getAdapterPosition());
            // The empty check runs after the removal, so removing the last item, taking the size
            // from 1 to 0, triggers the listener.
            if (owner.owner.adapter.items.size() == 0)
                owner.owner.adapter.listener.onClick(view);
            owner.dialog.dismiss();
        }
    }

    @Override public void onFailure(Call<ApiResponse<String>> call, Throwable t) {

    }
}
