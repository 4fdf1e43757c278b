/*
 * Closes the cart-removal confirmation dialog when its cancel button is tapped, leaving the cart
 * unchanged.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class CartRemoveCancelListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public CartRemoveCancelListener(CartRemoveClickListener owner, DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        dialog.dismiss();
    }
}
