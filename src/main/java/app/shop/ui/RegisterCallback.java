package app.shop.ui;

import android.os.Bundle;

import app.model.ApiResponse;
import app.model.Customer;

import j.b_2;
import j.d_2;
import j.u;

public class RegisterCallback implements d_2<ApiResponse<Customer>> {

    public final RegisterClickListener owner;

    public RegisterCallback(RegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, u<ApiResponse<Customer>> response) {
        if (response.b()) {
            if (response.b.item == null) {
                final VerifyOtpFragment fragment = new VerifyOtpFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("Name", RegistrationFragment.getNameField(this.owner.fragment).getText().toString());
                bundle.putString("Email",
                        RegistrationFragment.getEmailField(this.owner.fragment).getText().toString());
                bundle.putString("Pass", RegistrationFragment.getPasswordField(this.owner.fragment).getText().toString());
                bundle.putString("Mobile", RegistrationFragment.getMobileField(this.owner.fragment).getText().toString());
                this.owner.fragment.apiService.verifyMobile(RegistrationFragment.getMobileField(this.owner.fragment).getText().toString(), null).enqueue(new OtpCallback(this, bundle, fragment));
                return;
            }
            this.owner.fragment.showSnackbar("Email or Mobile Number alredy exists");
        } else {
            this.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, Throwable t) {
        this.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
