package app.shop.ui;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import c.h.c.p;

import j.b_2;
import j.d_2;
import j.u;

public class ChangePasswordCallback2 implements d_2<ApiResponse<Customer>> {

    public final ChangePasswordClickListener owner;

    public ChangePasswordCallback2(ChangePasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, u<ApiResponse<Customer>> response) {

        if (response.b()) {

            if (!response.b.code.equals(AppConstants.HTTP_OK)) {
                owner.fragment.showSnackbar("change password response unsuccessfull");
                return;
            }
            Utils.putString("user", new p().a(response.b.item));

            this.owner.fragment.navigateTo(new MyAccountFragment(), null);
            this.owner.fragment.showSnackbar("successfully changed password");

        } else {

            owner.fragment.showSnackbar("change password response unsuccessfull");
        }
    }

    @Override
    public void a(b_2<ApiResponse<Customer>> call, Throwable t) {
        owner.fragment.showSnackbar("change password response unsuccessfull");
    }
}
