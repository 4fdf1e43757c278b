/*
 * Last sign-up step before OTP entry. The response body is stored under "OTP" in the bundle that
 * already holds the form data, the bundle is handed to VerifyOtpFragment, and the registration
 * fragment navigates there. An error status or a failure shows a retry message instead.
 */
package app.shop.ui;

import android.os.Bundle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpCallback implements Callback<String> {

    public final RegisterCallback callback;
    public final Bundle bundle;
    public final VerifyOtpFragment fragment;

    public OtpCallback(RegisterCallback callback, Bundle bundle, VerifyOtpFragment fragment) {
        this.callback = callback;
        this.bundle = bundle;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.bundle.putString("OTP", response.body());
            this.fragment.setUserData(this.bundle);
            this.callback.owner.fragment.navigateTo(this.fragment, null);
            return;
        }
        this.callback.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.callback.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
