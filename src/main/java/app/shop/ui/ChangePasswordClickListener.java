package app.shop.ui;

import android.view.View;

import app.model.ApiResponse;
import app.model.Customer;

import retrofit2.Call;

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

                    Call<ApiResponse<Customer>> response = fragment.apiService.updatePassword(ChangePasswordFragment.getNewPasswordEdit(fragment).getText().toString(), fragment.user.id);
                    response.enqueue(new ChangePasswordCallback2(this));
                } else {

                    ChangePasswordFragment.getOldPasswordLayout(fragment).setError("Please Enter Correct Old Password");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
