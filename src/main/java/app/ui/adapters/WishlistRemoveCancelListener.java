/*
 * Closes the wishlist-removal confirmation dialog when its cancel button is tapped, leaving the
 * wishlist unchanged.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class WishlistRemoveCancelListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public WishlistRemoveCancelListener(WishlistRemoveClickListener owner, DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
