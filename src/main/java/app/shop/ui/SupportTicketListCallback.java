/*
 * Turns the support ticket reply into the list on SupportListFragment. A non-empty result gets an
 * adapter and a vertical layout, and an empty one gets a short toast. HTTP errors and network
 * failures show a retry snackbar.
 */
package app.shop.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PagedResult;
import app.model.SupportTicket;
import app.ui.adapters.SupportTicketAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportTicketListCallback implements Callback<PagedResult<SupportTicket>> {

    public final SupportListFragment fragment;

    public SupportTicketListCallback(SupportListFragment f) { this.fragment = f; }

    @Override
    public void onResponse(Call<PagedResult<SupportTicket>> call,
                  Response<PagedResult<SupportTicket>> response) {
        if (response.isSuccessful()) {
            if (!response.body().values.isEmpty()) {
                // A click on any row opens a new SupportReplyFragment, and the handler passes no
                // ticket data to it.
                SupportTicketAdapter adapter = new SupportTicketAdapter(
                        fragment.getActivity(), response.body().values,
                        v -> fragment.navigateTo(new SupportReplyFragment(), null));
                RecyclerView rv = SupportListFragment.getSupportRecycler(fragment);
                // A LinearLayoutManager given only a context lays the rows out vertically.
                rv.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                rv.setAdapter(adapter);
            } else
                Toast.makeText(fragment.getActivity(), "No Support Ticket Found",
                        Toast.LENGTH_SHORT).show();
        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }

    @Override
    public void onFailure(Call<PagedResult<SupportTicket>> call, Throwable t) {
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        Log.e("getSupportTicktListFail", String.valueOf(t.getMessage()));
    }
}
