/*
 * Binds the current user's notifications, requested by NotificationFragment, to that fragment's
 * RecyclerView. A successful reply with items gets a NotificationAdapter, a vertical layout and a
 * fixed size. No items shows a short toast, an HTTP error status shows a retry snackbar, and a
 * transport failure is only logged.
 */
package app.shop.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.Notification;
import app.model.PagedResult;
import app.ui.adapters.NotificationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCallback implements Callback<PagedResult<Notification>> {

    public final NotificationFragment fragment;

    public NotificationCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Notification>> call, Response<PagedResult<Notification>> response) {
        if (response.isSuccessful()) {
            if (!response.body().values.isEmpty()) {
                NotificationAdapter notificationAdapter = new NotificationAdapter(response.body().values, fragment.getActivity());

                NotificationFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                NotificationFragment.getRecyclerView(fragment).setAdapter(notificationAdapter);
                // Fixed size tells RecyclerView that changes to the items do not change the list
                // view's own size, so it can skip measuring itself again.
                NotificationFragment.getRecyclerView(fragment).setHasFixedSize(true);


            } else {

                // This branch uses a Toast, while the error branch below uses the fragment's
                // snackbar.
                Toast.makeText(fragment.getActivity(), "No Notification Found", Toast.LENGTH_SHORT).show();
            }

        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Notification>> call, Throwable t) {
        Log.e("NotificationFail", String.valueOf(t.getMessage()));

    }
}
