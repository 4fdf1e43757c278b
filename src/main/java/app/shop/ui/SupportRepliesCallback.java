/*
 * Shows a support ticket's replies in SupportReplyFragment's list through a ChatAdapter. A
 * successful response with no replies shows a "No record Found" snackbar. An HTTP error or a
 * failed call shows a retry message instead. The fragment is passed to the constructor and all
 * views are reached through its static getters.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.PagedResult;
import app.model.SupportTicket;
import app.ui.adapters.ChatAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportRepliesCallback implements Callback<PagedResult<SupportTicket>> {

    private final SupportReplyFragment fragment;

    @Override
    public void onResponse(Call<PagedResult<SupportTicket>> call, Response<PagedResult<SupportTicket>> response) {
        if (response.isSuccessful()) {
            // An empty values list is treated as no records rather than as an error.
            if (!response.body().values.isEmpty()) {
                ChatAdapter adapter = new ChatAdapter(fragment.getActivity(), response.body().values);
                // A new adapter and layout manager are installed on each response, so reloading
                // after a new message replaces the whole list.
                SupportReplyFragment.getRepliesList(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                SupportReplyFragment.getRepliesList(fragment).setAdapter(adapter);
            } else {
                fragment.showSnackbar("No record Found");
            }
        } else {
            // Reached when the server answers with a non-2xx status.
            fragment.showSnackbar("Something Went Wrong. Please Try Again");

        }
        // LoadingDialog.hideLoading() runs after every successful response, whether or not it has records, and also in
        // the failure handler.
        LoadingDialog.hideLoading();

    }

    @Override
    public void onFailure(Call<PagedResult<SupportTicket>> call, Throwable t) {
        // getMessage may be null; String.valueOf logs it as "null".
        Log.e("getSupportReplyFail", String.valueOf(t.getMessage()));
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();

    }

    public SupportRepliesCallback(SupportReplyFragment supportReplyFragment) {
        this.fragment=supportReplyFragment;
    }
}
