/*
 * Receives the current user's orders requested by MyOrderFragment and binds them to that
 * fragment's RecyclerView through an OrderAdapter with a vertical layout. A totalRecords count of
 * zero shows a snackbar instead. The loading dialog the fragment opened is hidden on every path:
 * success, HTTP error, null body and transport failure.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.OrderDetail;
import app.model.PagedResult;
import app.ui.adapters.OrderAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderCallback implements Callback<PagedResult<OrderDetail>> {

    public final MyOrderFragment fragment;

    public MyOrderCallback(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<OrderDetail>> call, Response<PagedResult<OrderDetail>> response) {

        if (response.isSuccessful()) {


            if (response.body() != null) {
                // Emptiness is judged by the server's totalRecords count, not by the size of
                // values.
                if (response.body().totalRecords != 0) {

                    // Tapping an order opens a new OrderDetailFragment built with no arguments.
                    // The fragment itself is also passed to the adapter.
                    OrderAdapter orderAdapter = new OrderAdapter(view -> fragment.navigateTo(new OrderDetailFragment(), null), fragment, response.body().values, fragment.getActivity());

                    MyOrderFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    MyOrderFragment.getRecyclerView(fragment).setAdapter(orderAdapter);

                } else {
                    fragment.showSnackbar("No Records Found");
                }
            }
        }
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<OrderDetail>> call, Throwable t) {
        Log.e("MyOrderFailure", String.valueOf(t.getMessage()));

        LoadingDialog.hideLoading();
    }
}
