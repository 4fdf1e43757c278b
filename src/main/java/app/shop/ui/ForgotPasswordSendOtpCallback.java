/*
 * Handles the reply to the forgot-password mobile check sent by
 * ForgotPasswordSendOtpClickListener, reaching the fragment through that listener. On success, the
 * response body is kept as the expected OTP and the screen switches from the mobile step to the
 * OTP step. On an error status or a failure, a retry snackbar is shown and the mobile step stays
 * visible.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordSendOtpCallback implements Callback<String> {

    public final ForgotPasswordSendOtpClickListener listener;

    public ForgotPasswordSendOtpCallback(ForgotPasswordSendOtpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored as returned. ForgotPasswordVerifyClickListener later compares it
            // with the typed code wrapped in double quotes.
            listener.fragment.setOtpCode(response.body());

            // The OTP input, verify button and resend link are shown, and the mobile input and its
            // button are hidden.
            listener.fragment.getOtpLayout().setVisibility(View.VISIBLE);

            listener.fragment.getOtpButton().setVisibility(View.VISIBLE);

            listener.fragment.getResendOtpView().setVisibility(View.VISIBLE);

            listener.fragment.getMobileLayout().setVisibility(View.GONE);

            listener.fragment.getVerifyNumberButton().setVisibility(View.GONE);
        } else {
            listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
        Log.e("Fgt-Pass-Send-OTP-Fail",String.valueOf(t.getMessage()));
    }
}
