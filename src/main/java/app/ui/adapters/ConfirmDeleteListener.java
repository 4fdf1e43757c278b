/*
 * When the dialog's OK button is tapped, sends the remove request for the item at the delete
 * button's captured position. It hands itself and the tapped view to CartDeleteCallback, which
 * dismisses the dialog.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final DeleteClickListener owner;
    public final DialogInterface dialog;

    public ConfirmDeleteListener(DeleteClickListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.cartAdapter.api.removeFromCart(owner.cartAdapter.items.get(owner.position).id)
                    .enqueue(new CartDeleteCallback(this, view));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
