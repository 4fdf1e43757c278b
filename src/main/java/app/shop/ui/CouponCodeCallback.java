/*
 * Fills CouponCodeListFragment's list from the active-coupon request that the fragment starts. A
 * successful reply with a non-empty values list gets a vertical LinearLayoutManager and a
 * CouponAdapter. Tapping an item opens DeliveryFragment with the address the fragment holds. An
 * empty list shows a snackbar, an HTTP error status leaves the list untouched, and a transport
 * failure is only logged.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CouponCode;
import app.model.PagedResult;
import app.ui.adapters.CouponAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponCodeCallback implements Callback<PagedResult<CouponCode>> {

    public final RecyclerView recyclerView;
    public final CouponCodeListFragment fragment;

    public CouponCodeCallback(CouponCodeListFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onResponse(Call<PagedResult<CouponCode>> call, Response<PagedResult<CouponCode>> response) {
        if (response.isSuccessful()) {

            if (!response.body().values.isEmpty()) {
                CouponAdapter couponAdapter = new CouponAdapter(response.body().values, fragment.getActivity(), view -> {

                    // Every coupon tap opens the same DeliveryFragment. The address is read when
                    // the tap happens, not when the list is built.
                    fragment.navigateTo(new DeliveryFragment(CouponCodeListFragment.getAddress(fragment)), null);

                });

                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                recyclerView.setAdapter(couponAdapter);
            } else {

                fragment.showSnackbar("No Coupon Code Found");
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CouponCode>> call, Throwable t) {
        Log.e("getCouponCodeFail", String.valueOf(t.getMessage()));
    }
}
