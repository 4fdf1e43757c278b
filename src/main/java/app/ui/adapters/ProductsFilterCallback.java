/*
 * Receives the new-arrivals result that ProductListAdapter.loadProducts requests. It swaps the
 * adapter's list and hides the loading dialog only when the page holds at least one product.
 */
package app.ui.adapters;

import app.model.PagedResult;
import app.model.Product;
import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsFilterCallback implements Callback<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsFilterCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            // An empty page keeps the previous list on screen and leaves the dialog showing.
            if (!response.body().values.isEmpty()) {
                adapter.products = response.body().values;
                adapter.notifyDataSetChanged();
                LoadingDialog.hideLoading();
            }
        }
    }

    /**
     * Does nothing, so the list and any loading dialog stay as they were.
     */
    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
    }
}
