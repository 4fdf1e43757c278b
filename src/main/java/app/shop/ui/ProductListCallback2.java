/*
 * Loads a page of products into the product list screen. A non-empty result replaces the stored
 * products and shows them in a one-column list. An empty result clears earlier products and shows
 * a message. The loading shimmer is stopped and hidden after every response.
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

public class ProductListCallback2 implements Callback<PagedResult<Product>> {

    public final ProductListFragment owner;

    public ProductListCallback2(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            // Example: a first load with 12 products stores them and sets hasProducts. A later
            // empty load clears them and resets the flag. A further empty load only shows the
            // message.
            if (!response.body().values.isEmpty()) {
                ProductListFragment.setProducts(owner, response.body().values);
                // Setting hasProducts after a non-empty load lets a later empty result clear the
                // stored products instead of keeping old ones.
                ProductListFragment.setHasProducts(owner, true);
                // The adapter's last argument is 1 here, with a linear layout, and 2 where
                // ProductMenuListener switches to a two-column grid.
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
        // This also runs for unsuccessful responses, so the shimmer is stopped whenever the server
        // answers.
        ProductListFragment.getShimmerView(owner).stopShimmer();
        ProductListFragment.getShimmerView(owner).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // On a network failure, only the loading dialog is hidden and an error message shown.
        LoadingDialog.hideLoading();
        owner.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
