/*
 * On OK, sends removeFromWishlist with the customer id and product id of the item at the bind-time
 * position, and passes itself and the tapped view to WishlistRemoveResponseCallback. Exceptions
 * while building the request, such as an out-of-range position, are only printed.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class WishlistRemoveConfirmListener implements View.OnClickListener {
    public final WishlistRemoveClickListener owner;
    public final DialogInterface dialog;

    public WishlistRemoveConfirmListener(WishlistRemoveClickListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        try {
            //noinspection unchecked
            owner.adapter.service.removeFromWishlist(owner.adapter.items.get(owner.position).customerId,
                    owner.adapter.items.get(owner.position).productId).enqueue(new WishlistRemoveResponseCallback(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
