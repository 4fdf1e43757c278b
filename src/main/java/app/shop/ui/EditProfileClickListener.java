/*
 * Submits the edit-profile form. It hides the keyboard, runs the fragment's validation, and if
 * that passes sends the name, email and phone to updateProfile. EditProfileCallback handles the
 * reply.
 */
package app.shop.ui;

import android.view.View;

public class EditProfileClickListener implements View.OnClickListener {

    public final EditProfileFragment fragment;

    public EditProfileClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        EditProfileFragment.isFormValid(fragment);
        // Each validation call also sets or clears the field error messages, so the errors shown
        // match the current input.
        if (EditProfileFragment.isFormValid(fragment)) {
            try {
                fragment.apiService.updateProfile(fragment.user.id, EditProfileFragment.getNameInput(fragment).getText().toString(),
                        EditProfileFragment.getEmailInput(fragment).getText().toString(), EditProfileFragment.getPhoneInput(fragment).getText().toString())
                        .enqueue(new EditProfileCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
