package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.ui.adapters.ProductsAdapter;
import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class PopularProductCallback implements d_2<PagedResult<Product>>
{

    public final SearchFragment homeFragment;

    public PopularProductCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, u<PagedResult<Product>> response) {
        if (response.b()) {
            if (response.b != null) {
                if (!response.b.values.isEmpty()) {
                    // This writes the same setHomeBanners store as FeaturedProductCallback.
                    // Whichever response arrives last replaces the other's list held by the
                    // fragment.
                    homeFragment.setHomeBanners(response.b.values);
                    ProductsAdapter productsAdapter = new ProductsAdapter(homeFragment.g(), homeFragment.getHomeBanners(), clickData -> homeFragment.navigateTo(new ProductDetailFragment(), null));
                    homeFragment.getPopularList().setLayoutManager(new LinearLayoutManager(homeFragment.g(), LinearLayoutManager.HORIZONTAL, false));
                    homeFragment.getPopularList().setAdapter(productsAdapter);
                } else {
                    // An empty list hides the popular title, the view-more link and the list.
                    homeFragment.getPopularTitle().setVisibility(View.GONE);
                    homeFragment.getViewMorePopular().setVisibility(View.GONE);
                    homeFragment.getPopularList().setVisibility(View.GONE);

                }
            }
        }

        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, Throwable t) {
        Log.e("PoppularProductFailure", String.valueOf(t.getMessage()));
        N.a();
    }
}
