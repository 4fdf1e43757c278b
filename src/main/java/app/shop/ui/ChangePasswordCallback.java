package app.shop.ui;

import android.content.Intent;

import b.u.N;

import c.h.c.p;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.Utils;

import com.telvoro.uandi.HomeActivity;

import j.b_2;
import j.d_2;
import j.u;

public class ChangePasswordCallback implements d_2<ApiResponse<Customer>> {
    public final ChangeForgotPasswordFragment ownerInstance;

    public ChangePasswordCallback(ChangeForgotPasswordFragment owner) {
        ownerInstance = owner;
    }



    @Override
    public void a(b_2<ApiResponse<Customer>> call, u<ApiResponse<Customer>> response) {
        if (response.b()) {
            Intent intent;
            intent = new Intent(ownerInstance.g(), HomeActivity.class);
            // response.b.item goes through new p().a and is stored under "user".
            // ownerInstance.user is then rebuilt as a Customer from that stored string.
            Utils.putString("user", new p().a(response.b.item));
            ownerInstance.user =
                    new p().a(Utils.getString2("user"), Customer.class);

            N.a();
            ownerInstance.a(intent);
        } else {
            ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
            N.a();
        }
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, Throwable t) {
        ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        N.a();
    }
}
