package app.ui.adapters;

import android.util.Log;

import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class ProductsLoadCallback implements d_2<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsLoadCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    /**
     * Replaces the list on any r.b() result, empty or not. A failed call only logs and leaves the
     * current list in place.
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
        Log.e("getProducts-failure", t.getMessage(), t);
    }
}
