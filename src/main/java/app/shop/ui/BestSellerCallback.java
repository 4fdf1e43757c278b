package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductAdapter3;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Fills the horizontal best-seller row on SearchFragment from one page of products.
 */
public class BestSellerCallback implements d_2<PagedResult<Product>> {

    private final SearchFragment host;

    public BestSellerCallback(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, u<PagedResult<Product>> response) {
        if (response.b() && response.b != null) {
            // An empty page hides the title, the "view more" link and the list, so no empty row
            // stays on screen.
            if (!response.b.values.isEmpty()) {
                host.setHomeBanners(response.b.values);
                // Every item opens a new ProductDetailFragment with null arguments; which product
                // it shows depends on AppConstants.pageSize.
                ProductAdapter3 adapter = new ProductAdapter3(
                        host.g(), host.getHomeBanners(),
                        v -> host.navigateTo(new ProductDetailFragment(), null)
                );
                host.getBestSellerList().setLayoutManager(new LinearLayoutManager(host.g(), LinearLayoutManager.HORIZONTAL, false));
                host.getBestSellerList().setAdapter(adapter);

            } else {
                host.getBestSellerTitle().setVisibility(View.GONE);
                host.getViewMoreBestSeller().setVisibility(View.GONE);
                host.getBestSellerList().setVisibility(View.GONE);
            }
        }
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Product>> call, Throwable t) {
        Log.e("BestSellerProductFail", String.valueOf(t.getMessage()));
        N.a();
    }
}
