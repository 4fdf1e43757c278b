/*
 * Handles the existing-user check in sign-up. A successful response with no item means the email
 * and mobile are free, so the form values go into a bundle and an OTP is requested for the mobile
 * number, with OtpCallback carrying on. A returned item means the account exists, which is shown
 * as a message. Error statuses and failures show a retry message.
 */
package app.shop.ui;

import android.os.Bundle;

import app.model.ApiResponse;
import app.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<ApiResponse<Customer>> {

    public final RegisterClickListener owner;

    public RegisterCallback(RegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {
            if (response.body().item == null) {
                final VerifyOtpFragment fragment = new VerifyOtpFragment();
                final Bundle bundle = new Bundle();
                // Field texts are read when the response arrives, so any edits made while the
                // check was running are what gets stored.
                bundle.putString("Name", RegistrationFragment.getNameField(this.owner.fragment).getText().toString());
                bundle.putString("Email",
                        RegistrationFragment.getEmailField(this.owner.fragment).getText().toString());
                bundle.putString("Pass", RegistrationFragment.getPasswordField(this.owner.fragment).getText().toString());
                bundle.putString("Mobile", RegistrationFragment.getMobileField(this.owner.fragment).getText().toString());
                // The bundle keys Name, Email, Pass and Mobile travel with the OTP to
                // VerifyOtpFragment.
                this.owner.fragment.apiService.verifyMobile(RegistrationFragment.getMobileField(this.owner.fragment).getText().toString(), null).enqueue(new OtpCallback(this, bundle, fragment));
                return;
            }
            this.owner.fragment.showSnackbar("Email or Mobile Number alredy exists");
        } else {
            this.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        this.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
