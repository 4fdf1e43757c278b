/*
 * Handles a tap that removes one cart item at once, without confirmation, by sending
 * removeFromCart with the id of the item at the bind-time position and passing itself and the
 * tapped view to CartDeleteResponseCallback.
 */
package app.ui.adapters;

import android.view.View;

public class CartDeleteClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public CartDeleteClickListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override public void onClick(View v) {
        try {
            //noinspection unchecked
            adapter.service.removeFromCart(adapter.items.get(position).id).enqueue(new CartDeleteResponseCallback(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
