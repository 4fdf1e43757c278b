/*
 * Handles the sign-up reply for VerifyOtpClickListener, reaching the fragment through that
 * listener. A successful reply whose code equals AppConstants.HTTP_OK and that carries a customer
 * saves the customer as JSON under the user key. It then starts HomeActivity and finishes the
 * current activity. Any other reply hides the loading dialog and shows the server's message or a
 * generic retry message.
 */
package app.shop.ui;

import android.content.Intent;
import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import com.google.gson.Gson;
import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import com.telvoro.uandi.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback implements Callback<ApiResponse<Customer>> {

    public final VerifyOtpClickListener listener;

    public SignUpCallback(VerifyOtpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {

            if (response.body().code.equals(AppConstants.HTTP_OK)) {
                if (response.body().item != null) {
                    // Serialising with Gson stores the whole customer object as one string
                    // preference that other screens can read back under the same key.
                    Utils.putString("user", new Gson().toJson(response.body().item));
                    Intent intent = new Intent(listener.fragment.getActivity(), HomeActivity.class);
                    listener.fragment.startActivity(intent);
                    // Finishing removes this activity from the back stack, so pressing back in
                    // HomeActivity does not return to sign-up.
                    listener.fragment.getActivity().finish();
                } else {
                    LoadingDialog.hideLoading();
                    listener.fragment.showSnackbar(response.body().message);
                }
            } else {
                LoadingDialog.hideLoading();
                listener.fragment.showSnackbar(response.body().message);
            }
        }else {
            listener.fragment.showSnackbar("Something went wrong.Please try again!");
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        // A network failure only hides the dialog and logs the message, so the user sees no
        // message.
        LoadingDialog.hideLoading();
        Log.e("sign-up-api-failure", String.valueOf(t.getMessage()));
    }
}
