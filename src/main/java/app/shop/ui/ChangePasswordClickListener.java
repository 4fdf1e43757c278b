/*
 * Runs when the change-password button is tapped. It hides the keyboard, validates the form
 * through the fragment, and compares the typed old password with the password held in the
 * fragment's user. Only when they match does it call apiService.updatePassword with the new
 * password and user id. The reply goes to ChangePasswordCallback2, which receives this listener so
 * it can reach the fragment.
 */
package app.shop.ui;

import android.view.View;

public class ChangePasswordClickListener implements View.OnClickListener {

    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();

        if (ChangePasswordFragment.validateForm(fragment)) {

            try {

                if (ChangePasswordFragment.getOldPasswordEdit(fragment).getText().toString().equals(fragment.user.password)) {

                    // Clears any error left on the old-password field by an earlier wrong attempt.
                    ChangePasswordFragment.getOldPasswordLayout(fragment).setError("");

                    fragment.apiService.updatePassword(ChangePasswordFragment.getNewPasswordEdit(fragment).getText().toString(), fragment.user.id).enqueue(new ChangePasswordCallback2(this));
                } else {

                    ChangePasswordFragment.getOldPasswordLayout(fragment).setError("Please Enter Correct Old Password");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
