/*
 * Completes a login request. When the server code equals HTTP_OK, the returned customer is saved
 * as JSON under "user", read back and kept on the login fragment, HomeActivity is started and the
 * current activity is finished. The loading dialog is then hidden. For the four listed error codes
 * the server's message is shown, and any other code shows nothing.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

public class LoginCallback implements Callback<ApiResponse<Customer>> {

    public final LoginClickListener listener;

    public LoginCallback(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().code.equals(AppConstants.HTTP_OK)) {
                Intent intent = new Intent(this.listener.fragment.getActivity(), HomeActivity.class);
                Utils.putString("user", new Gson().toJson(response.body().item));
                // Reading the stored string back gives the fragment the same Customer that later
                // fragments load in BaseFragment.onCreate.
                LoginFragment.keep(this.listener.fragment, new Gson().fromJson(Utils.getString("user"), Customer.class));
                this.listener.fragment.startActivity(intent);
                Objects.requireNonNull(this.listener.fragment.getActivity()).finish();
            }
            // Also runs after a successful login, so the dialog closes on that path too.
            LoadingDialog.hideLoading();
            if (response.body() != null && response.body().code.equals(AppConstants.HTTP_BAD_REQUEST)) {
                this.listener.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.HTTP_SERVER_ERROR)) {
                this.listener.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.HTTP_UNAUTHORIZED)) {
                this.listener.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.STATUS_CODE_1000)) {
                this.listener.fragment.showSnackbar(response.body().message);
            }
        } else {
            // An error HTTP status only hides the dialog and shows no message.
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        LoadingDialog.hideLoading();
        this.listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
