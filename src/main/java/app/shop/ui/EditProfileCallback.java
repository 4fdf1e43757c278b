/*
 * Handles the profile update reply. When the body's code equals AppConstants.HTTP_OK, the returned
 * customer is saved as JSON under "user", the screen moves to MyAccountFragment, and a success
 * message is shown.
 */
package app.shop.ui;

import android.util.Log;

import com.google.gson.Gson;

import app.model.ApiResponse;
import app.model.Customer;
import app.ui.AppConstants;
import app.ui.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileCallback implements Callback<ApiResponse<Customer>> {

    public final EditProfileClickListener listener;

    public EditProfileCallback(EditProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<Customer>> call,
                  Response<ApiResponse<Customer>> response) {
        if (response.isSuccessful()) {
            // A successful HTTP reply whose code differs from HTTP_OK shows no message and stays
            // on the form.
            if (response.body().code.equals(AppConstants.HTTP_OK)) {
                // The customer is stored as a Gson JSON string, so whatever reads "user" has to
                // parse it back into a matching type.
                Utils.putString("user", new Gson().toJson(response.body().item));
                listener.fragment.navigateTo(new MyAccountFragment(), null);
                listener.fragment.showSnackbar("Your Profile Successfully Updated");
            }

        } else
            listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void onFailure(Call<ApiResponse<Customer>> call, Throwable t) {
        Log.e("EditProfError", String.valueOf(t.getMessage()));
        listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
