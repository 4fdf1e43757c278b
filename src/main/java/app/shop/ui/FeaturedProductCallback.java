/*
 * Fills the featured-products strip of a SearchFragment from a PagedResult<Product> response, or
 * hides that section when the page is empty. The list is first stored on the fragment, and a
 * horizontal LimitedProductAdapter is then built from what getHomeProducts() returns.
 * LoadingDialog.hideLoading() is reached on success, error and failure alike.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.LimitedProductAdapter;
import app.model.PagedResult;
import app.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeaturedProductCallback implements Callback<PagedResult<Product>>
{

    public final SearchFragment homeFragment;

    public FeaturedProductCallback(SearchFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response)
    {
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                if (!response.body().values.isEmpty())
                {
                    // The products are stored as the fragment's home products, and the adapter
                    // reads them back through getHomeProducts().
                    homeFragment.setHomeProducts(response.body().values);
                    // The click lambda ignores which item was tapped, so every product opens a new
                    // ProductDetailFragment with null arguments.
                    LimitedProductAdapter productAdapter = new LimitedProductAdapter(homeFragment.getActivity(), homeFragment.getHomeProducts(), v -> homeFragment.navigateTo(new ProductDetailFragment(), null));
                    homeFragment.getFeaturedList().setLayoutManager(new LinearLayoutManager(homeFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    homeFragment.getFeaturedList().setAdapter(productAdapter);
                }
                else
                {
                    // An empty values list hides the title, the view-more link and the list
                    // together, so no empty heading is left on screen.
                    homeFragment.getFeaturedTitle().setVisibility(View.GONE);
                    homeFragment.getViewMoreFeatured().setVisibility(View.GONE);
                    homeFragment.getFeaturedList().setVisibility(View.GONE);
                }
            }
        }

        // Sits outside every branch, so non-successful responses and null bodies reach it too.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t)
    {
        // String.valueOf turns a missing Throwable message into the text "null" before it is
        // logged.
        Log.e("FeaturedProductFailure", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
