package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;

import b.u.N;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Completes a decrement request by showing the server's quantity and reloading the cart total.
 */
public class CartDecreaseCallback2 implements d_2<ApiResponse<CartItem>> {
    public final CartDecrementListener listener;

    public CartDecreaseCallback2(CartDecrementListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, u<ApiResponse<CartItem>> response) {
        if (response.b()) {
            ApiResponse<CartItem> data = response.b;
            if (data != null && data.item != null) {
                listener.holder.quantityText.setText(String.valueOf(data.item.quantity));
                listener.fragment.loadCartTotal();
            } else if (data != null) {
                Toast.makeText(listener.fragment.context, data.message, Toast.LENGTH_SHORT).show();
            }
        }
        // Dismissed whether or not the response was accepted, closing the listener's loading
        // dialog.
        N.a();
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, Throwable throwable) {
        N.a();
    }
}
