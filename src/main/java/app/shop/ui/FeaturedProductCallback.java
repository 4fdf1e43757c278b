package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.ui.adapters.LimitedProductAdapter;
import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class FeaturedProductCallback implements d_2<PagedResult<Product>>
{

    public final SearchFragment homeFragment;

    public FeaturedProductCallback(SearchFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, u<PagedResult<Product>> response)
    {
        if (response.b())
        {
            if (response.b != null)
            {
                if (!response.b.values.isEmpty())
                {
                    // The products are stored as the fragment's home banners, and the adapter
                    // reads them back through getHomeBanners().
                    homeFragment.setHomeBanners(response.b.values);
                    LimitedProductAdapter productAdapter = new LimitedProductAdapter(homeFragment.g(), homeFragment.getHomeBanners(), clickData -> homeFragment.navigateTo(new ProductDetailFragment(), null));
                    homeFragment.getFeaturedList().setLayoutManager(new LinearLayoutManager(homeFragment.g(), LinearLayoutManager.HORIZONTAL, false));
                    homeFragment.getFeaturedList().setAdapter(productAdapter);
                }
                else
                {
                    // With no featured products the whole section is hidden: the title, the
                    // view-more link and the list.
                    homeFragment.getFeaturedTitle().setVisibility(View.GONE);
                    homeFragment.getViewMoreFeatured().setVisibility(View.GONE);
                    homeFragment.getFeaturedList().setVisibility(View.GONE);
                }
            }
        }

        // Reached for every response, including unsuccessful or null ones. The failure callback
        // calls it as well.
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, Throwable t)
    {
        Log.e("FeaturedProductFailure", String.valueOf(t.getMessage()));
        N.a();
    }
}
