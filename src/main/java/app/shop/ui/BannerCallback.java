/*
 * Shows or hides the deal-of-the-day section of the search screen from a deal response. A deal
 * starts the fragment's countdown from its millisecond value and lists its products in a
 * horizontal row. A successful response with no deal hides the heading, the timer and the list.
 */
package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ApiResponse;
import app.model.Deal;
import app.model.Product;
import app.ui.adapters.ProductAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerCallback implements Callback<ApiResponse<Deal<Product>>> {

    public final SearchFragment owner;

    public BannerCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<Deal<Product>>> call, Response<ApiResponse<Deal<Product>>> response) {
        if (response.isSuccessful()) {
            if (response.body().item != null) {
                // The remaining time is saved through storeDealMillis and given to the fragment
                // before the countdown starts.
                SearchFragment.storeDealMillis(response.body().item.millisecond);
                owner.setMillisLeft(response.body().item.millisecond);
                owner.startCountDown();
                SearchFragment.getDealOfDayText(owner).setVisibility(View.VISIBLE);
                SearchFragment.getDotdTimerText(owner).setVisibility(View.VISIBLE);
                SearchFragment.getDotdList(owner).setVisibility(View.VISIBLE);
                // Every product tap opens a new ProductDetailFragment, which is created without
                // arguments.
                final ProductAdapter adapter = new ProductAdapter(response.body().item.products, owner.getActivity(), v -> owner.navigateTo(new ProductDetailFragment(), null));
                SearchFragment.getDotdList(owner).setLayoutManager(new LinearLayoutManager(owner.getActivity(), RecyclerView.HORIZONTAL, false));
                SearchFragment.getDotdList(owner).setAdapter(adapter);
            } else {
                SearchFragment.getDealOfDayText(owner).setVisibility(View.GONE);
                SearchFragment.getDotdTimerText(owner).setVisibility(View.GONE);
                SearchFragment.getDotdList(owner).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(Call<ApiResponse<Deal<Product>>> call, Throwable t) {

    }
}
