/*
 * Fills the support screen's order spinner from the user's orders. A successful reply stores the
 * order list on SupportFragment, appends each entry's orderProduct text to the order labels, and
 * binds those labels to the spinner. A failure is only logged.
 */
package app.shop.ui;

import android.util.Log;
import android.widget.ArrayAdapter;

import app.model.PagedResult;
import app.model.SupportTicket;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportOrdersCallback implements Callback<PagedResult<SupportTicket>> {
    public final SupportFragment supportFragment;

    public SupportOrdersCallback(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }


    @Override
    public void onResponse(Call<PagedResult<SupportTicket>> call, Response<PagedResult<SupportTicket>> response) {
        if (response.isSuccessful()) {
            // An empty list runs no pass, so orders stays unset while the adapter is still built
            // with no labels.
            for (int i = 0; i < response.body().values.size(); i++) {
                SupportFragment.setOrders(supportFragment, response.body().values);
                // Appending in list order keeps label i matched to orders.get(i), which
                // OrderSpinnerListener reads by position.
                SupportFragment.getOrderLabels(supportFragment).add(response.body().values.get(i).orderProduct);
            }
            // The adapter is built only after a response.isSuccessful() reply. On failure only a log line is
            // written.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(supportFragment.getActivity(), android.R.layout.simple_spinner_dropdown_item, SupportFragment.getOrderLabels(supportFragment));
            SupportFragment.getOrderSpinner(supportFragment).setAdapter(arrayAdapter);
        }
    }

    @Override
    public void onFailure(Call<PagedResult<SupportTicket>> call, Throwable t) {
        Log.e("getSupportOrderFail", String.valueOf(t.getMessage()));
    }
}
