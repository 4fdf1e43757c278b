/*
 * Dialog button listener that only dismisses the dialog; the OrderDetailFragment given to the
 * constructor is not kept.
 */
package app.shop.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(OrderDetailFragment orderDetailFragment) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
