/*
 * Gives live length feedback on ChangePasswordFragment's new-password field. On each text change
 * it reads the field again and applies the same inclusive 8 to 12 character rule as
 * validateInputs, showing passwordWarning outside that range. Example: adding a ninth character
 * still passes, while the thirteenth brings back the warning.
 */
package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvoro.uandi.R;

public class PasswordTextWatcher implements TextWatcher {

    public final ChangePasswordFragment fragment;

    public PasswordTextWatcher(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (ChangePasswordFragment.getNewPasswordEdit(fragment).getText().toString().length() >= 8
                && ChangePasswordFragment.getNewPasswordEdit(fragment).getText().toString().length() <= 12) {
            ChangePasswordFragment.getNewPasswordLayout(fragment).setError("");
        } else {
            ChangePasswordFragment.getNewPasswordLayout(fragment).setError(fragment.getResources().getString(R.string.passwordWarning));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
