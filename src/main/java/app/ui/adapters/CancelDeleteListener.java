/*
 * Closes the delete-confirmation dialog when its cancel button is tapped, leaving the cart item
 * and the server cart unchanged.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.view.View;

public class CancelDeleteListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public CancelDeleteListener(DeleteClickListener deleteClickListener, DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
