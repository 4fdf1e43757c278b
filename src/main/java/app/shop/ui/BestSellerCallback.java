/*
 * Handles the best-seller page request for SearchFragment. A successful non-empty page is stored
 * on the host and shown as a horizontal list whose items open ProductDetailFragment. An empty page
 * hides the section's title, its "view more" link and the list. Both onResponse and onFailure end
 * by hiding the loading dialog.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductAdapter3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestSellerCallback implements Callback<PagedResult<Product>> {

    private final SearchFragment host;

    public BestSellerCallback(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // An unsuccessful response or a null body skips both branches and leaves the section
            // as it was.
            if (!response.body().values.isEmpty()) {
                host.setHomeProducts(response.body().values);
                // Every item opens a new ProductDetailFragment with null arguments; which product
                // it shows depends on AppConstants.productId.
                ProductAdapter3 adapter = new ProductAdapter3(
                        host.getActivity(), host.getHomeProducts(),
                        v -> host.navigateTo(new ProductDetailFragment(), null)
                );
                host.getBestSellerList().setLayoutManager(new LinearLayoutManager(host.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                host.getBestSellerList().setAdapter(adapter);

            } else {
                host.getBestSellerTitle().setVisibility(View.GONE);
                host.getViewMoreBestSeller().setVisibility(View.GONE);
                host.getBestSellerList().setVisibility(View.GONE);
            }
        }
        // Runs after either branch and after an unsuccessful response, so the dialog is dismissed
        // even when nothing was shown.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // String.valueOf turns a missing message into the text "null", so Log.e still gets a
        // string.
        Log.e("BestSellerProductFail", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
