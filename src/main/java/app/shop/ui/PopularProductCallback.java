/*
 * Fills the popular-products strip of a SearchFragment from a PagedResult<Product> response, or
 * hides that section when the page is empty. It follows the same steps as FeaturedProductCallback
 * but uses ProductsAdapter and the popular views. Any item click opens a new ProductDetailFragment
 * with null arguments, whichever product was tapped, and LoadingDialog.hideLoading() runs on every
 * outcome.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.ProductsAdapter;
import app.model.PagedResult;
import app.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularProductCallback implements Callback<PagedResult<Product>>
{

    public final SearchFragment homeFragment;

    public PopularProductCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (!response.body().values.isEmpty()) {
                    // This writes the same setHomeProducts store as FeaturedProductCallback.
                    // Whichever response arrives last replaces the other's list held by the
                    // fragment.
                    homeFragment.setHomeProducts(response.body().values);
                    // getHomeProducts() returns the list set on the line above, because the set
                    // and the read happen in the same call.
                    ProductsAdapter productsAdapter = new ProductsAdapter(homeFragment.getActivity(), homeFragment.getHomeProducts(), clickData -> homeFragment.navigateTo(new ProductDetailFragment(), null));
                    homeFragment.getPopularList().setLayoutManager(new LinearLayoutManager(homeFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    homeFragment.getPopularList().setAdapter(productsAdapter);
                } else {
                    // Hides the title, the view-more link and the list together, as the featured
                    // section does.
                    homeFragment.getPopularTitle().setVisibility(View.GONE);
                    homeFragment.getViewMorePopular().setVisibility(View.GONE);
                    homeFragment.getPopularList().setVisibility(View.GONE);

                }
            }
        }

        // Also reached for error responses and null bodies, because it sits outside the checks.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // This log tag differs from the featured callback's, so the two failures can be told apart
        // in the log.
        Log.e("PoppularProductFailure", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
