/*
 * Handles the new-product page request for SearchFragment the same way as the best-seller section.
 * A non-empty page is passed to setHomeProducts and shown as a horizontal list whose items open
 * ProductDetailFragment. An empty page hides the section's title, its link and the list.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductAdapter2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProductCallback implements Callback<PagedResult<Product>> {

    private final SearchFragment home;

    public NewProductCallback(SearchFragment home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        // Only response.isSuccessful() guards the read of response.body().values below.
        if (response.isSuccessful()) {
            if (!response.body().values.isEmpty()) {
                // The best-seller callback also calls setHomeProducts. Each callback builds its
                // adapter from getHomeProducts() right after storing its own page.
                home.setHomeProducts(response.body().values);
                ProductAdapter2 adapter = new ProductAdapter2(
                        home.getActivity(), home.getHomeProducts(),
                        v -> home.navigateTo(new ProductDetailFragment(), null)
                );
                home.getNewProductList().setLayoutManager(new LinearLayoutManager(home.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                home.getNewProductList().setAdapter(adapter);
            } else {
                home.getNewProductTitle().setVisibility(View.GONE);
                home.getViewMoreNewProduct().setVisibility(View.GONE);
                home.getNewProductList().setVisibility(View.GONE);
            }

        }
        // Runs for successful, empty and unsuccessful responses alike, so the loading dialog is
        // dismissed in each of these cases.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // Uses its own log tag, so failures of this section can be told apart from the best-seller
        // request.
        Log.e("NewProductProductFail", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
