/*
 * Handles the reply to the forgot-password request from ChangeForgotPasswordFragment. On an
 * HTTP-success response it saves the returned customer as JSON under "user", reloads it into the
 * fragment's user field, hides the loading dialog and opens HomeActivity. On an error status or a
 * failed call it shows the same snackbar and hides the dialog. The current activity is not
 * finished on any path.
 */
package app.shop.ui;

import android.content.Intent;

import app.shop.ui.dialog.LoadingDialog;

import com.google.gson.Gson;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.Utils;

import com.telvoro.uandi.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ApiResponse<Customer>> {
    public final ChangeForgotPasswordFragment ownerInstance;

    public ChangePasswordCallback(ChangeForgotPasswordFragment owner) {
        ownerInstance = owner;
    }



    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        // Only the HTTP status is checked here; the body's own code is not compared.
        if (response.isSuccessful()) {
            Intent intent;
            intent = new Intent(ownerInstance.getActivity(), HomeActivity.class);
            // response.body().item goes through new Gson().toJson and is stored under "user".
            // ownerInstance.user is then rebuilt as a Customer from that stored string.
            Utils.putString("user", new Gson().toJson(response.body().item));
            ownerInstance.user =
                    new Gson().fromJson(Utils.getString("user"), Customer.class);

            // The dialog is hidden before the activity is started.
            LoadingDialog.hideLoading();
            ownerInstance.startActivity(intent);
        } else {
            ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
