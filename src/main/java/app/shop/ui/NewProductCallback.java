package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductAdapter2;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Fills the horizontal new-products row on SearchFragment.
 */
public class NewProductCallback implements d_2<PagedResult<Product>> {

    private final SearchFragment home;

    public NewProductCallback(SearchFragment home) {
        this.home = home;
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, u<PagedResult<Product>> response) {
        // Only response.b() guards the read of response.b.values below.
        if (response.b()) {
            // An empty page hides the title, the "view more" link and the list.
            if (!response.b.values.isEmpty()) {
                home.setHomeBanners(response.b.values);
                // Items open a new ProductDetailFragment with null arguments.
                ProductAdapter2 adapter = new ProductAdapter2(
                        home.g(), home.getHomeBanners(),
                        v -> home.navigateTo(new ProductDetailFragment(), null)
                );
                home.getNewProductList().setLayoutManager(new LinearLayoutManager(home.g(), LinearLayoutManager.HORIZONTAL, false));
                home.getNewProductList().setAdapter(adapter);
            } else {
                home.getNewProductTitle().setVisibility(View.GONE);
                home.getViewMoreNewProduct().setVisibility(View.GONE);
                home.getNewProductList().setVisibility(View.GONE);
            }

        }
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, Throwable t) {
        Log.e("NewProductProductFail", String.valueOf(t.getMessage()));
        N.a();
    }
}
