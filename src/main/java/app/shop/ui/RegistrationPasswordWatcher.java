/*
 * Sets or clears the passwordWarning error on the registration password layout as the user types.
 * The text must be 8 to 12 characters long.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvoro.uandi.R;

public class RegistrationPasswordWatcher implements TextWatcher {
    public final RegistrationFragment ownerInstance;

    public RegistrationPasswordWatcher(RegistrationFragment owner) {
        ownerInstance = owner;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Inclusive bounds, the same as validateForm. A 7-character text shows the warning, 8 or
        // 12 clears it, and 13 shows it again.
        if (RegistrationFragment.getPasswordField(ownerInstance).getText().toString().length() >= 8 && RegistrationFragment.getPasswordField(ownerInstance).getText().toString().length() <= 12) {
            RegistrationFragment.getPasswordLayout(ownerInstance).setError("");
        } else {
            RegistrationFragment.getPasswordLayout(ownerInstance).setError(ownerInstance.getResources().getString(R.string.passwordWarning));
        }
    }

    public void afterTextChanged(Editable editable) {

    }
}
