/*
 * Sets "Invalid email" on the registration email layout when the current email text fails
 * isValidEmail, and clears the error otherwise. The text is read back through
 * RegistrationFragment's static getters, not taken from the callback's CharSequence. Unlike
 * validateForm, empty text gets no special case here.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class EmailWatcher implements TextWatcher {
    public final RegistrationFragment ownerInstance;

    public EmailWatcher(RegistrationFragment owner) {
        ownerInstance = owner;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!ownerInstance.isValidEmail(RegistrationFragment.getEmailField(ownerInstance).getText().toString())) {
            RegistrationFragment.getEmailLayout(ownerInstance).setError("Invalid email");
        } else {
            RegistrationFragment.getEmailLayout(ownerInstance).setError("");
        }
    }

    public void afterTextChanged(Editable editable) {

    }
}
