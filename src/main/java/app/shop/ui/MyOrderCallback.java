package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.model.OrderDetail;
import app.model.PagedResult;
import app.ui.adapters.OrderAdapter;

import j.b_2;
import j.d_2;
import j.u;

public class MyOrderCallback implements d_2<PagedResult<OrderDetail>> {

    public final MyOrderFragment fragment;

    public MyOrderCallback(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<PagedResult<OrderDetail>> call, u<PagedResult<OrderDetail>> response) {

        if (response.b()) {


            if (response.b != null) {
                if (response.b.totalRecords != 0) {

                    OrderAdapter mOrderAdapter = new OrderAdapter(view -> fragment.navigateTo(new OrderDetailFragment(), null), fragment, response.b.values, fragment.g());

                    MyOrderFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.g()));
                    MyOrderFragment.getRecyclerView(fragment).setAdapter(mOrderAdapter);

                } else {
                    fragment.showSnackbar("No Records Found");
                }
            }
        }
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<OrderDetail>> call, Throwable t) {
        Log.e("MyOrderFailure", String.valueOf(t.getMessage()));

        N.a();
    }
}
