package app.ui.adapters;

import android.util.Log;

import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class SearchProductsCallback implements d_2<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public SearchProductsCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void a(b_2<PagedResult<Product>> d, u<PagedResult<Product>> r) {

        if (r.b()) {
            {
                // A search with no matches leaves the previous results showing. Otherwise the list
                // reference is replaced, so rows bound afterwards read the new page.
                if (!r.b.values.isEmpty()) {
                    adapter.products = r.b.values;
                    adapter.notifyDataSetChanged();
                    b.u.N.a();
                }
            }
        }
    }

    @Override
    public void a(b_2<PagedResult<Product>> d, Throwable t) {
        Log.e("getSearchProductfailure", t.getMessage(), t);
    }
}
