/*
 * Builds the banner pager of a SearchFragment from a PagedResult<Banner> response and links the
 * page indicator to it. The adapter is set before setViewPager, so the indicator is attached to a
 * pager that already has its pages.
 */
package app.shop.ui;

import app.model.Banner;
import app.model.PagedResult;

import app.ui.adapters.BannerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class HomeTabsCallback implements Callback<PagedResult<Banner>>
{

    public final SearchFragment homeFragment;

    public HomeTabsCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Banner>> call, Response<PagedResult<Banner>> response)
    {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The values list goes to BannerAdapter unchanged, with false as its third
                // argument, and an empty list still replaces the adapter.
                List<Banner> banners = response.body().values;

                BannerAdapter bannerAdapter = new BannerAdapter(homeFragment.getActivity(), banners, false);
                homeFragment.getBannerPager().setAdapter(bannerAdapter);
                homeFragment.getIndicator().setViewPager(homeFragment.getBannerPager());
            }
        }
    }

    /**
     * A failure leaves the pager and the indicator as they were.
     */
    @Override
    public void onFailure(Call<PagedResult<Banner>> call, Throwable t) {
    }
}
