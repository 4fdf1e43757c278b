/*
 * Raises a cart row's quantity by one, up to a cap of 10. It writes the new value into the local
 * item, shows a loading dialog and sends the value to the server. CartIncreaseCallback handles the
 * reply and hides the dialog.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.shop.ui.dialog.LoadingDialog;

public class IncreaseClickListener implements View.OnClickListener {
    public final CartAdapter2.CartViewHolder holder;
    public final CartAdapter2 cartAdapter;
    public final int position;

    public IncreaseClickListener(CartAdapter2 cartAdapter, int position, CartAdapter2.CartViewHolder holder) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            cartAdapter.quantity = cartAdapter.items.get(position).quantity;
            // At 10 or more, only a toast appears and no request is made. For example, 9 becomes
            // 10 and is sent, while 10 stays 10.
            if (cartAdapter.quantity < 10) {
                cartAdapter.quantity += 1;
                cartAdapter.items.get(position).quantity = cartAdapter.quantity;
                LoadingDialog.showLoading(cartAdapter.context, "Loading...");
                cartAdapter.api.updateCartQuantity(cartAdapter.items.get(position).id, cartAdapter.items.get(position).quantity)
                        .enqueue(new CartIncreaseCallback(this));
            } else {
                Toast.makeText(cartAdapter.context, "Max 10 Product Quantity Allowed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
