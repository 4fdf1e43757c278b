package app.shop.ui;

import android.view.View;

/**
 * Hides the keyboard, validates the form and submits name, email and phone.
 */
public class EditProfileClickListener implements android.view.View.OnClickListener {

    public final EditProfileFragment view;

    public EditProfileClickListener(EditProfileFragment view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideKeyboard();
        EditProfileFragment.isFormValid(view);
        // Only a form passing validateForm is sent. The email field is not checked there and goes
        // out as typed.
        if (EditProfileFragment.isFormValid(view)) {
            try {
                view.apiService.updateProfile(view.user.id, EditProfileFragment.getNameInput(view).getText().toString(),
                        EditProfileFragment.getEmailInput(view).getText().toString(), EditProfileFragment.getPhoneInput(view).getText().toString())
                        .enqueue(new EditProfileCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
