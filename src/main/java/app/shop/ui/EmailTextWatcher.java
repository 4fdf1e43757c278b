/*
 * Checks the order detail screen's email field on each text change through
 * OrderDetailFragment.isValidEmail, setting an error message on its layout when the text fails.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class EmailTextWatcher implements TextWatcher {
    public final OrderDetailFragment host;

    public EmailTextWatcher(OrderDetailFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field's full current text rather than the charSequence argument; a valid
        // address sets an empty error string.
        if (!host.isValidEmail(OrderDetailFragment.getEmailInput(host).getText().toString())) {
            OrderDetailFragment.getEmailLayout(host).setError("Please Enter Valid Email");
        } else
            OrderDetailFragment.getEmailLayout(host).setError("");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
