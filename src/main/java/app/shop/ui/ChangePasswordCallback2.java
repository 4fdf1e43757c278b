/*
 * Handles the server's reply to a password update that ChangePasswordClickListener starts, and
 * reaches the screen through that listener's fragment field. A successful HTTP reply whose body
 * code equals AppConstants.HTTP_OK stores the returned Customer as JSON and then opens
 * MyAccountFragment with a confirmation. Any other reply, or a transport failure, only shows the
 * same error snackbar.
 */
package app.shop.ui;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback2 implements Callback<ApiResponse<Customer>> {

    public final ChangePasswordClickListener owner;

    public ChangePasswordCallback2(ChangePasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call, Response<ApiResponse<Customer>> response) {

        if (response.isSuccessful()) {

            if (!response.body().code.equals(AppConstants.HTTP_OK)) {
                owner.fragment.showSnackbar("change password response unsuccessfull");
                return;
            }
            // Overwrites the "user" entry, which SplashFragment later reads for automatic login,
            // with the customer the server returned.
            Utils.putString("user", new Gson().toJson(response.body().item));

            this.owner.fragment.navigateTo(new MyAccountFragment(), null);
            this.owner.fragment.showSnackbar("successfully changed password");

        } else {

            owner.fragment.showSnackbar("change password response unsuccessfull");
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        owner.fragment.showSnackbar("change password response unsuccessfull");
    }
}
