/*
 * Lowers a cart row's quantity by one. It writes the new value into the local item first, then
 * sends it to the server, and CartDecreaseCallback handles the reply.
 */
package app.ui.adapters;

import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

public class DecreaseClickListener implements View.OnClickListener {
    public final CartAdapter2.CartViewHolder holder;
    public final CartAdapter2 cartAdapter;
    public final int position;

    public DecreaseClickListener(CartAdapter2 cartAdapter, int position, CartAdapter2.CartViewHolder holder) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            cartAdapter.quantity = cartAdapter.items.get(position).quantity;
            // A quantity of 1 is the floor, so a tap at 1 shows no loading dialog and sends no
            // request. For example, 3 becomes 2 and is sent, while 1 stays 1.
            if (cartAdapter.quantity > 1) {
                LoadingDialog.showLoading(cartAdapter.context, "Loading...");
                cartAdapter.quantity -= 1;
                cartAdapter.items.get(position).quantity = cartAdapter.quantity;
                cartAdapter.api.updateCartQuantity(cartAdapter.items.get(position).id, cartAdapter.items.get(position).quantity)
                        .enqueue(new CartDecreaseCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
