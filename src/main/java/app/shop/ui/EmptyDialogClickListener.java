/*
 * Dialog click listener that does nothing on click; the fragment given to the constructor is not
 * stored.
 */
package app.shop.ui;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(OrderDetailFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
