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

    public final LoginClickListener callback;

    public LoginCallback(LoginClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().code.equals(AppConstants.HTTP_OK)) {
                Intent intent = new Intent(this.callback.fragment.getActivity(), HomeActivity.class);
                Utils.putString("user", new Gson().toJson(response.body().item));
                LoginFragment.keep(this.callback.fragment, new Gson().fromJson(Utils.getString2("user"), Customer.class));
                this.callback.fragment.startActivity(intent);
                Objects.requireNonNull(this.callback.fragment.getActivity()).finish();
            }
            LoadingDialog.hideLoading();
            if (response.body() != null && response.body().code.equals(AppConstants.HTTP_BAD_REQUEST)) {
                this.callback.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.HTTP_SERVER_ERROR)) {
                this.callback.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.HTTP_UNAUTHORIZED)) {
                this.callback.fragment.showSnackbar(response.body().message);
            } else if (response.body() != null && response.body().code.equals(AppConstants.STATUS_CODE_1000)) {
                this.callback.fragment.showSnackbar(response.body().message);
            }
        } else {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        LoadingDialog.hideLoading();
        this.callback.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
