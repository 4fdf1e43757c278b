package app.shop.ui;

import android.view.View;

import app.model.ApiResponse;
import app.model.Customer;

import j.b_2;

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

                    ChangePasswordFragment.getOldPasswordLayout(fragment).setError("");

                    b_2<ApiResponse<Customer>> response = fragment.apiService.a(ChangePasswordFragment.getNewPasswordEdit(fragment).getText().toString(), fragment.user.id);
                    response.a(new ChangePasswordCallback2(this));
                } else {

                    ChangePasswordFragment.getOldPasswordLayout(fragment).setError("Please Enter Correct Old Password");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
