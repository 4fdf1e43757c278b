package app.shop.ui;

import android.content.Intent;

import b.u.N;

import c.h.c.p;
import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import com.telvoro.uandi.HomeActivity;

import j.b_2;
import j.d_2;
import j.u;

import java.util.Objects;

public class LoginCallback implements d_2<ApiResponse<Customer>> {

    public final LoginClickListener callback;

    public LoginCallback(LoginClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, u<ApiResponse<Customer>> response) {
        if (response.b()) {
            if (response.b != null && response.b.code.equals(AppConstants.HTTP_OK)) {
                Intent intent = new Intent(this.callback.fragment.g(), HomeActivity.class);
                Utils.putString("user", new p().a(response.b.item));
                LoginFragment.keep(this.callback.fragment, new p().a(Utils.getString2("user"), Customer.class));
                this.callback.fragment.a(intent);
                Objects.requireNonNull(this.callback.fragment.g()).finish();
            }
            N.a();
            if (response.b != null && response.b.code.equals(AppConstants.HTTP_BAD_REQUEST)) {
                this.callback.fragment.showSnackbar(response.b.message);
            } else if (response.b != null && response.b.code.equals(AppConstants.HTTP_SERVER_ERROR)) {
                this.callback.fragment.showSnackbar(response.b.message);
            } else if (response.b != null && response.b.code.equals(AppConstants.HTTP_UNAUTHORIZED)) {
                this.callback.fragment.showSnackbar(response.b.message);
            } else if (response.b != null && response.b.code.equals(AppConstants.STATUS_CODE_1000)) {
                this.callback.fragment.showSnackbar(response.b.message);
            }
        } else {
            N.a();
        }
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, Throwable t) {
        N.a();
        this.callback.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
