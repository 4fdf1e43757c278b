package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CouponCode;
import app.model.PagedResult;
import app.ui.adapters.CouponAdapter;

import j.b_2;
import j.d_2;
import j.u;

public class CouponCodeCallback implements d_2<PagedResult<CouponCode>> {

    public final RecyclerView recyclerView;
    public final CouponCodeListFragment fragment;

    public CouponCodeCallback(CouponCodeListFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void a(b_2<PagedResult<CouponCode>> call, u<PagedResult<CouponCode>> response) {
        if (response.b()) {

            if (!response.b.values.isEmpty()) {
                CouponAdapter couponAdapter = new CouponAdapter(response.b.values, fragment.g(), view -> {

                    fragment.navigateTo(new DeliveryFragment(CouponCodeListFragment.getCouponData(fragment)), null);

                });

                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.g()));
                recyclerView.setAdapter(couponAdapter);
            } else {

                fragment.showSnackbar("No Coupon Code Found");
            }
        }
    }

    @Override
    public void a(b_2<PagedResult<CouponCode>> call, Throwable t) {
        Log.e("getCouponCodeFail", String.valueOf(t.getMessage()));
    }
}
