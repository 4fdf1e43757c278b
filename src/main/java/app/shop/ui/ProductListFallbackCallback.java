/*
 * Loads product search results into the product list, and handles successful responses the same
 * way as the other product list callbacks. An unsuccessful response stops the shimmer, shows an
 * error, and moves to a new SearchFragment instead of staying on the list. A network failure is
 * logged with its throwable, hides the loading dialog, and shows an error.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.PagedResult;
import app.model.Product;
import app.ui.adapters.ProductListAdapter;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFallbackCallback implements Callback<PagedResult<Product>> {

    public final ProductListFragment owner;

    public ProductListFallbackCallback(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            // Example: after 5 products have been shown, an empty result clears them and resets
            // hasProducts. With nothing shown before, only the message appears.
            if (!response.body().values.isEmpty()) {
                ProductListFragment.setProducts(owner, response.body().values);
                // hasProducts becomes true after a non-empty load, so that a later empty result
                // clears the stored products.
                ProductListFragment.setHasProducts(owner, true);
                // Adapter mode 1 pairs with the single-column linear layout, and the grid uses
                // mode 2.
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
            // After any successful response, the shimmer is stopped and hidden.
            ProductListFragment.getShimmerView(owner).stopShimmer();
            ProductListFragment.getShimmerView(owner).setVisibility(View.GONE);
        } else {
            // On this path the shimmer is only stopped, and then the screen moves to the search
            // screen.
            ProductListFragment.getShimmerView(owner).stopShimmer();
            owner.showSnackbar("Something Went Wrong. Please Try Again");
            owner.navigateTo(new SearchFragment(), null);
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // The whole throwable is passed, so its stack trace is logged along with the message.
        Log.e("getSearchProductfailure", t.getMessage(), t);
        LoadingDialog.hideLoading();
        owner.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
