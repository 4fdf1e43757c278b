package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;
import app.shop.ui.DeliveryFragment;
import b.u.N;
import app.ui.AppConstants;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Handles the server's answer to a quantity decrease sent by DecreaseClickListener.
 */
public class CartDecreaseCallback implements d_2<ApiResponse<CartItem>> {
    public final DecreaseClickListener owner;

    public CartDecreaseCallback(DecreaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, u<ApiResponse<CartItem>> response) {
        // A successful change clears the applied coupon and discount, shows the returned count,
        // then reloads the cart so totals are recomputed.
        // A null item shows the server's message instead, as the increase callback does.
        if (response.b() && response.b != null && response.b.item != null) {
            AppConstants.ratingValue = 0.0f;
            DeliveryFragment.couponInput.getText().clear();
            DeliveryFragment.couponValueView.setText("Rs.0");
            DeliveryFragment.couponId = null;
            DeliveryFragment.discount = 0.0f;
            owner.holder.countText.setText(String.valueOf(response.b.item.quantity));
            owner.cartAdapter.loadCartItems();
        } else if (response.b() && response.b != null) {
            Toast.makeText(owner.cartAdapter.context, response.b.message, Toast.LENGTH_SHORT).show();
        }
        // Hidden after any response, successful or not.
        N.a();
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, Throwable t) {
        N.a();
    }
}
