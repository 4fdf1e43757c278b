package app.ui.adapters;

import android.util.Log;

import app.model.PagedResult;
import app.model.Product;
import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsLoadCallback implements Callback<PagedResult<Product>> {
    public final ProductListAdapter adapter;

    public ProductsLoadCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    /**
     * Replaces the list on any response.isSuccessful() result, empty or not. A failed call only logs and leaves the
     * current list in place.
     */
    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        LoadingDialog.hideLoading();
        if (response.isSuccessful()) {
            adapter.products = response.body().values;
            adapter.notifyDataSetChanged();
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        Log.e("getProducts-failure", t.getMessage(), t);
    }
}
