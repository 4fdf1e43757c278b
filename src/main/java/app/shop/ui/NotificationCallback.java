package app.shop.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.Notification;
import app.model.PagedResult;
import app.ui.adapters.NotificationAdapter;

import j.b_2;
import j.d_2;
import j.u;

public class NotificationCallback implements d_2<PagedResult<Notification>> {

    public final NotificationFragment fragment;

    public NotificationCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<PagedResult<Notification>> call, u<PagedResult<Notification>> response) {
        if (response.b()) {
            if (!response.b.values.isEmpty()) {
                NotificationAdapter notificationAdapter = new NotificationAdapter(response.b.values, fragment.g());

                NotificationFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.g()));
                NotificationFragment.getRecyclerView(fragment).setAdapter(notificationAdapter);
                NotificationFragment.getRecyclerView(fragment).setHasFixedSize(true);


            } else {

                Toast.makeText(fragment.g(), "No Notification Found", Toast.LENGTH_SHORT).show();
            }

        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }

    @Override
    public void a(b_2<PagedResult<Notification>> call, Throwable t) {
        Log.e("NotificationFail", String.valueOf(t.getMessage()));

    }
}
