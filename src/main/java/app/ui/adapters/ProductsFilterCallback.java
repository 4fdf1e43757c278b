package app.ui.adapters;

import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class ProductsFilterCallback implements d_2<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsFilterCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void a(b_2<PagedResult<Product>> d, u<PagedResult<Product>> r) {
        if (r.b()) {
            // An empty result keeps the previous list on screen rather than clearing it. Nothing
            // runs on failure.
            if (!r.b.values.isEmpty()) {
                adapter.products = r.b.values;
                adapter.notifyDataSetChanged();
                b.u.N.a();
            }
        }
    }

    @Override
    public void a(b_2<PagedResult<Product>> d, Throwable t) {
    }
}
