package app.ui.adapters;

import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class ProductsRefreshCallback implements d_2<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsRefreshCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    /**
     * Replaces the list even when the page is empty. ProductsFilterCallback and
     * SearchProductsCallback keep the old list instead.
     */
    @Override
    public void a(b_2<PagedResult<Product>> d, u<PagedResult<Product>> r) {
        b.u.N.a();

        if (r.b()) {
            adapter.products = r.b.values;
            adapter.notifyDataSetChanged();
            b.u.N.a();
        }
    }

    @Override
    public void a(b_2<PagedResult<Product>> d, Throwable t) {

    }
}
