/*
 * Checks the login form and starts the login request. The mobile field is checked before the
 * password, so only the first empty field gets an error. When both are filled the loading dialog
 * opens and the request is sent with MainActivity.registrationId. LoginCallback, which hides the
 * dialog, receives the answer.
 */
package app.shop.ui;

import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

import com.telvoro.uandi.MainActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            this.fragment.hideKeyboard();
            if (LoginFragment.getMobileField(this.fragment).getText().toString().isEmpty()) {
                LoginFragment.getMobileLayout(this.fragment).setError("Please Enter Mobile Number");
            } else if (LoginFragment.getPasswordField(this.fragment).getText().toString().isEmpty()) {
                LoginFragment.getPasswordLayout(this.fragment).setError("Please Enter Password");
            } else {
                LoadingDialog.showLoading(this.fragment.getActivity(), "Loading...");
                this.fragment.apiService.logIn(LoginFragment.getMobileField(this.fragment)
                        .getText().toString(), LoginFragment.getPasswordField(this.fragment)
                        .getText().toString(), MainActivity.registrationId)
                        .enqueue(new LoginCallback(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
