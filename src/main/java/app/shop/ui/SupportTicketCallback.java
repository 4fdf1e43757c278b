/*
 * Handles the reply to a new support ticket. A successful reply navigates to SupportListFragment,
 * while an unsuccessful reply or a failed call shows an error snackbar, and a failed call also
 * logs the message.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.SupportTicket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportTicketCallback implements Callback<ApiResponse<SupportTicket>> {
    public final SupportFragment supportFragment;

    public SupportTicketCallback(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }


    @Override
    public void onResponse(Call<ApiResponse<SupportTicket>> call, Response<ApiResponse<SupportTicket>> response) {
        if (response.isSuccessful()) {
            // Navigates with a new SupportListFragment and null as the second argument to
            // navigateTo.
            supportFragment.navigateTo(new SupportListFragment(), null);
        } else {
            supportFragment.showSnackbar("Something Went Wrong. Please Try Again");

        }
        // This runs on both branches and in onFailure, so LoadingDialog.hideLoading() follows every submit started from
        // SupportFragment.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<SupportTicket>> call, Throwable t) {
        Log.e("AddSuppTicketFail", String.valueOf(t.getMessage()));
        supportFragment.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
