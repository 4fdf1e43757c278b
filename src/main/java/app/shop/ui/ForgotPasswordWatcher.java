/*
 * Updates the error on the new-password layout as the user types. It shows the passwordWarning
 * string unless the text is 8 to 12 characters long.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvoro.uandi.R;

public class ForgotPasswordWatcher implements TextWatcher {
    public final ChangeForgotPasswordFragment ownerInstance;

    public ForgotPasswordWatcher(ChangeForgotPasswordFragment owner) {
        ownerInstance = owner;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Inclusive range. Typing a seventh character keeps the warning, the eighth clears it, and
        // a thirteenth brings it back. Deleting text is checked the same way.
        if (ChangeForgotPasswordFragment.getNewPasswordField(ownerInstance).getText().toString().length() >= 8 && ChangeForgotPasswordFragment.getNewPasswordField(ownerInstance).getText().toString().length() <= 12) {
            ChangeForgotPasswordFragment.getNewPasswordLayout(ownerInstance).setError("");
        } else {
            ChangeForgotPasswordFragment.getNewPasswordLayout(ownerInstance).setError(ownerInstance.getResources().getString(R.string.passwordWarning));
        }

    }

    public void afterTextChanged(Editable editable) {

    }
}
