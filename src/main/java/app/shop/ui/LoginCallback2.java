/*
 * Handles the reply to the request started from SplashFragment. On an HTTP-success response with a
 * body, a code equal to AppConstants.HTTP_OK saves the customer under "user", reloads it into the
 * fragment and opens HomeActivity. Any other code shows a session-timeout snackbar, clears all
 * saved preferences and opens MainActivity. An error status or a failed call shows a snackbar and
 * navigates to SplashLoginFragment instead.
 */
package app.shop.ui;

import android.content.Intent;

import app.shop.ui.dialog.LoadingDialog;

import com.google.gson.Gson;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback2 implements Callback<ApiResponse<Customer>> {
    public final SplashFragment ownerInstance;

    public LoginCallback2(SplashFragment owner) {
        ownerInstance = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                Intent intent;
                if (response.body().code.equals(AppConstants.HTTP_OK)) {
                    intent = new Intent(ownerInstance.getActivity(), HomeActivity.class);
                    Utils.putString("user", new Gson().toJson(response.body().item));
                    ownerInstance.user = new Gson().fromJson(Utils.getString("user"), Customer.class);
                } else {
                    ownerInstance.showSnackbar("Session Time Out! Please Login");
                    // clear() removes every saved key, including "user", before MainActivity is
                    // opened.
                    Utils.getPreferences().edit().clear().apply();
                    intent = new Intent(ownerInstance.getActivity(), MainActivity.class);
                }
                // Both branches start the chosen intent and then call finish() on getActivity().
                ownerInstance.startActivity(intent);
                ownerInstance.getActivity().finish();
            }
        } else {
            ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
            ownerInstance.navigateTo(new SplashLoginFragment(), null);
        }
        // A null body starts nothing, and only LoadingDialog.hideLoading() runs.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        // Here the dialog is hidden first, while onResponse hides it only after starting or
        // navigating.
        LoadingDialog.hideLoading();
        ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        ownerInstance.navigateTo(new SplashLoginFragment(), null);
    }
}
