/*
 * Handles the server reply to removing a cart item. On success it drops the row from the local
 * list, clears the coupon state, closes the confirmation dialog and reloads the cart. When the
 * list becomes empty, the adapter's click listener is invoked with the tapped OK button view. An
 * error status shows a toast, and a transport failure does nothing, which leaves the dialog open.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.DeliveryFragment;
import app.ui.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartDeleteCallback implements Callback<PagedResult<CartItem>> {
    public final ConfirmDeleteListener owner;
    public final View view;

    public CartDeleteCallback(ConfirmDeleteListener confirmDeleteListener, View view) {
        owner = confirmDeleteListener;
        this.view = view;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            owner.owner.cartAdapter.notifyItemRangeChanged(owner.owner.holder.getAdapterPosition(), owner.owner.cartAdapter.items.size());
            owner.owner.cartAdapter.items.remove(owner.owner.holder.getAdapterPosition());
            owner.owner.cartAdapter.notifyItemRemoved(owner.owner.holder.getAdapterPosition());
            DeliveryFragment.couponInput.getText().clear();
            AppConstants.couponDiscount = 0.0f;
            DeliveryFragment.couponId = null;
            DeliveryFragment.discount = 0.0f;
            DeliveryFragment.couponValueView.setText("Rs.0");

            if (owner.owner.cartAdapter.items.size() == 0) {
                owner.owner.cartAdapter.clickListener.onClick(view);
            }
            owner.dialog.dismiss();

            // The reload runs only when the returned page still holds items, so removing the last
            // item leaves the totals as they were.
            if (response.body().values.size() != 0) {
                owner.owner.cartAdapter.loadCartItems();
            }
        } else {
            Toast.makeText(owner.owner.cartAdapter.context, "Something Went Wrong...!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {
    }
}
