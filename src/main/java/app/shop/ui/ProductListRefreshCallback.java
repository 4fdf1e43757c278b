/*
 * Refills the product list screen from a product page response. Non-empty results are stored and
 * shown in one column, and empty results clear earlier products and show a message. The shimmer is
 * stopped and hidden after every response. A network failure only hides the loading dialog and
 * shows an error.
 */
package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductListAdapter;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListRefreshCallback implements Callback<PagedResult<Product>> {

    public final ProductListFragment owner;

    public ProductListRefreshCallback(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            // Whether stored products are cleared depends on hasProducts. With 8 products shown
            // earlier, an empty response clears them and resets the flag. With none shown, only
            // the message appears.
            if (!response.body().values.isEmpty()) {
                ProductListFragment.setProducts(owner, response.body().values);
                // The hasProducts flag records that data was shown, so the next empty result clears
                // the products instead of keeping them.
                ProductListFragment.setHasProducts(owner, true);
                // A new adapter is built each time over the stored products, in single-column mode
                // 1.
                final ProductListAdapter adapter = new ProductListAdapter(owner.getActivity(), v -> owner.navigateTo(new ProductDetailFragment(), null), ProductListFragment.getProducts(owner), 1);
                ProductListFragment.getProductList(owner).setLayoutManager(new LinearLayoutManager(owner.getActivity()));
                ProductListFragment.getProductList(owner).setAdapter(adapter);
            } else {
                if (ProductListFragment.hasProducts(owner)) {
                    ProductListFragment.getProducts(owner).clear();
                    ProductListFragment.setHasProducts(owner, false);
                }
                owner.showSnackbar("No Products Available");
            }
        }
        // This sits outside the success check, so it also runs for unsuccessful responses.
        ProductListFragment.getShimmerView(owner).stopShimmer();
        ProductListFragment.getShimmerView(owner).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        LoadingDialog.hideLoading();
        owner.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
