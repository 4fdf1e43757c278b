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
 * Handles the server's answer to a quantity increase sent by IncreaseClickListener.
 */
public class CartIncreaseCallback implements d_2<ApiResponse<CartItem>> {
    public final IncreaseClickListener owner;

    public CartIncreaseCallback(IncreaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, u<ApiResponse<CartItem>> response) {
        // Only a successful response with a non-null item clears the applied coupon and discount,
        // shows the new count and reloads totals. A null item shows the server's message instead.
        if (response.b()) {
            if (response.b != null) {
                if (response.b.item != null) {
                    AppConstants.ratingValue = 0.0f;
                    DeliveryFragment.couponId = null;
                    DeliveryFragment.couponInput.getText().clear();
                    DeliveryFragment.couponValueView.setText("Rs.0");
                    DeliveryFragment.discount = 0.0f;
                    owner.holder.countText.setText(String.valueOf(response.b.item.quantity));
                    owner.cartAdapter.loadCartItems();
                } else {
                    Toast.makeText(owner.cartAdapter.context, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }

        }
        // Hidden whether or not the response carried an item.
        N.a();
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, Throwable t) {
        N.a();
    }
}
