/*
 * Handles the server's reply to sending a support message. A reply that carries an item clears the
 * message input and reloads the reply list on the listener's fragment. Every other outcome shows a
 * retry snackbar.
 */
package app.shop.ui;

import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.SupportTicket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSupportTicketCallback
        implements Callback<ApiResponse<SupportTicket>> {

    public final SendMessageListener listener;

    public AddSupportTicketCallback(SendMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<SupportTicket>> call,
                  Response<ApiResponse<SupportTicket>> response) {
        if (response.isSuccessful()) {
            // A successful reply with a null item does not return here and falls through to the
            // snackbar below; only the case where an item is present returns early.
            if (response.body().item != null) {
                SupportReplyFragment.getMessageInput(listener.fragment)
                        .getText().clear();
                SupportReplyFragment.refreshReplies(listener.fragment);
                return;
            }
        } else {
            // LoadingDialog.hideLoading() runs on HTTP errors and failures, but not when a successful response has no
            // item.
            LoadingDialog.hideLoading();
        }
        listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void onFailure(Call<ApiResponse<SupportTicket>> call, Throwable t) {
        listener.fragment.showSnackbar("Something Went Wrong. Please Try Again");
        // String.valueOf turns a null exception message into "null", so the log call still gets a
        // string.
        Log.e("AddSupportTicketFail", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
