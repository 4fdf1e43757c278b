/*
 * Receives the offer-products result that ProductListAdapter.loadProducts requests. On a
 * successful response it always replaces the adapter's list, even with an empty one.
 */
package app.ui.adapters;

import app.model.PagedResult;
import app.model.Product;
import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsRefreshCallback implements Callback<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsRefreshCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        // Hidden before the status check, so non-successful responses also close the dialog.
        LoadingDialog.hideLoading();

        if (response.isSuccessful()) {
            adapter.products = response.body().values;
            adapter.notifyDataSetChanged();
            LoadingDialog.hideLoading();
        }
    }

    /**
     * Does nothing, so the previous list stays and no message is shown.
     */
    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {

    }
}
