/*
 * Fills the tracking screen's list with the TrackingScan entries returned for an order, using a
 * vertical LinearLayoutManager and a TrackingAdapter. When the returned list is empty, it shows a
 * No Detail Found snackbar instead.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.PagedResult;
import app.model.TrackingScan;
import app.ui.adapters.TrackingAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingCallback implements Callback<PagedResult<TrackingScan>> {

    public final TrackingFragment fragment;

    public TrackingCallback(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<TrackingScan>> call, Response<PagedResult<TrackingScan>> response) {
        if (response.isSuccessful()) {
            // The body is read directly here, so this branch relies on a successful reply always
            // carrying a values list.
            if (!response.body().values.isEmpty()) {
                TrackingAdapter adapter = new TrackingAdapter(fragment.getContext(), response.body().values);
                // The layout manager is set alongside the adapter, so the list has none before a
                // non-empty reply arrives.
                fragment.getItemsList().setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                fragment.getItemsList().setAdapter(adapter);
            } else {
                fragment.showSnackbar("No Detail Found");
            }
        }
    }

    /**
     * An error status falls through with no action, and a failure is only logged. In both cases
     * the list stays empty and no message is shown.
     */
    @Override
    public void onFailure(Call<PagedResult<TrackingScan>> call, Throwable t) {
        Log.e("TrackingFailure", String.valueOf(t.getMessage()));
    }

}
