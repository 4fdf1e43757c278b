/*
 * Validates the email typed into the order detail dialog. An empty or malformed address sets an
 * error on the email layout. A valid one is stored on the fragment, the invoice is requested, and
 * the dialog is closed.
 */
package app.shop.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

public class EmailSubmitListener implements View.OnClickListener {

    public final OrderDetailFragment fragment;
    public final AlertDialog dialog;

    public EmailSubmitListener(OrderDetailFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (OrderDetailFragment.getEmailInput(fragment).getText().toString().isEmpty()) {

            OrderDetailFragment.getEmailLayout(fragment)
                    .setError("Please Enter Email");

        } else if (!fragment.isValidEmail(OrderDetailFragment.getEmailInput(fragment).getText().toString())) {

            OrderDetailFragment.getEmailLayout(fragment)
                    .setError("Please Enter Valid Email");

        } else {

            // The email is stored before requestInvoice is called. The dialog closes only on this
            // path, so after an error it stays open for the user to correct the address.
            OrderDetailFragment.getEmailLayout(fragment).setError("");
            OrderDetailFragment.setEmail(fragment, OrderDetailFragment.getEmailInput(fragment).getText().toString());
            OrderDetailFragment.requestInvoice(fragment);
            dialog.dismiss();
        }
    }
}
