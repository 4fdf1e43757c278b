/*
 * Receives the search result that ProductListAdapter.loadProducts requests. It swaps the adapter's
 * list and hides the loading dialog only when the search found at least one product.
 */
package app.ui.adapters;

import android.util.Log;

import app.model.PagedResult;
import app.model.Product;
import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchProductsCallback implements Callback<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public SearchProductsCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {

        if (response.isSuccessful()) {
            {
                // A search with no hits keeps the previous results on screen and doesn't hide the
                // dialog.
                if (!response.body().values.isEmpty()) {
                    adapter.products = response.body().values;
                    adapter.notifyDataSetChanged();
                    LoadingDialog.hideLoading();
                }
            }
        }
    }

    /**
     * Only logs. The list and any open dialog are left unchanged.
     */
    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        Log.e("getSearchProductfailure", t.getMessage(), t);
    }
}
