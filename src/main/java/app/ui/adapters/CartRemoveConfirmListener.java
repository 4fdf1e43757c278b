/*
 * Runs when the user confirms removal. It sends removeFromCart for the item at the owning
 * listener's bind-time position and hands the response to CartRemoveResponseCallback, which also
 * closes the dialog. Exceptions while building the request are only printed.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class CartRemoveConfirmListener implements View.OnClickListener {
    public final CartRemoveClickListener owner;
    public final DialogInterface dialog;

    public CartRemoveConfirmListener(CartRemoveClickListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        try {
            //noinspection unchecked
            owner.adapter.service.removeFromCart(owner.adapter.items.get(owner.position).id)
                    .enqueue(new CartRemoveResponseCallback(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
