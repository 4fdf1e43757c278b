package app.shop.ui;

import app.model.Banner;
import app.model.PagedResult;

import app.ui.adapters.BannerAdapter;

import j.b_2;
import j.d_2;
import j.u;

import java.util.List;

public class HomeTabsCallback implements d_2<PagedResult<Banner>>
{

    public final SearchFragment homeFragment;

    public HomeTabsCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(b_2<PagedResult<Banner>> call, u<PagedResult<Banner>> response)
    {
        if (response.b()) {
            if (response.b != null) {
                List<Banner> banners = response.b.values;

                // Only a null body is skipped; an empty list still gets an adapter. The indicator
                // is bound only after the pager has its adapter.
                BannerAdapter bannerAdapter = new BannerAdapter(homeFragment.g(), banners, false);
                homeFragment.getBannerPager().setAdapter(bannerAdapter);
                homeFragment.getIndicator().setViewPager(homeFragment.getBannerPager());
            }
        }
    }

    @Override
    public void a(b_2<PagedResult<Banner>> call, Throwable t) {
    }
}
