/*
 * Starts sign-up on click. When getValidationError returns null, the email and mobile are checked
 * against existing accounts through RegisterCallback. Otherwise the validation message is shown
 * and no request is sent.
 */
package app.shop.ui;

import android.view.View;

public class RegisterClickListener implements View.OnClickListener {
    public final RegistrationFragment fragment;

    public RegisterClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (RegistrationFragment.getValidationError(this.fragment) == null) {
            try {
                this.fragment.apiService.checkExistingUser(RegistrationFragment.getEmailField(this.fragment).getText().toString(),
                        RegistrationFragment.getMobileField(this.fragment).getText().toString()).enqueue(new RegisterCallback(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            this.fragment.showSnackbar(RegistrationFragment.getValidationError(this.fragment));
    }
}
