/*
 * Handles the reply to a forgot-password OTP resend. A successful HTTP status shows a short toast
 * and ignores the body. An error status or a network failure shows a retry snackbar, and a failure
 * also logs its message.
 */
package app.shop.ui;

import android.util.Log;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordResendCallback implements Callback<String> {

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordResendCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            Toast.makeText(fragment.getActivity(),"OTP Sent Successfully", Toast.LENGTH_SHORT).show();

        } else {

            fragment.showSnackbar("Something Went Wrong. Please Try Again");

        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        Log.e("ResendOTPFail",String.valueOf(t.getMessage()));
    }

}
