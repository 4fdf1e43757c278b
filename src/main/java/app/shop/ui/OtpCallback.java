package app.shop.ui;

import android.os.Bundle;

import j.b_2;
import j.d_2;
import j.u;

public class OtpCallback implements d_2<String> {

    public final RegisterCallback callback;
    public final Bundle bundle;
    public final VerifyOtpFragment fragment;

    public OtpCallback(RegisterCallback callback, Bundle bundle, VerifyOtpFragment fragment) {
        this.callback = callback;
        this.bundle = bundle;
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<String> call, u<String> response) {
        if (response.b()) {
            this.bundle.putString("OTP", response.b);
            this.fragment.setUserData(this.bundle);
            this.callback.owner.fragment.navigateTo(this.fragment, null);
            return;
        }
        this.callback.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        this.callback.owner.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
