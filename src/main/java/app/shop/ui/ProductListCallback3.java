/*
 * Handles a paged product search reply for ProductListFragment. It hides the loading dialog, then
 * either fills the fragment's product list and RecyclerView or empties them, and stops the shimmer
 * placeholder. The product list and the has-products flag live on the fragment and are read and
 * written through its static accessors, so this callback and the fragment share that state.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.ProductListAdapter;
import app.model.PagedResult;
import app.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListCallback3 implements Callback<PagedResult<Product>> {
    public final ProductListFragment fragment;

    public ProductListCallback3(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response) {
        // Runs before any branch, so the dialog closes on every response, including error codes.
        LoadingDialog.hideLoading();


        if (response.isSuccessful()) {

            // A successful reply with a null body skips the list update, but the shimmer below is
            // still stopped and hidden.
            if (response.body() != null) {

                // Whether results exist is decided by totalRecords, not by the size of values.
                if (response.body().totalRecords != 0) {
                    ProductListFragment.setProducts(fragment, response.body().values);
                    ProductListFragment.setHasProducts(fragment, true);
                    // A new adapter is built for each reply over the fragment's list. Tapping an
                    // item opens a new ProductDetailFragment with null as the second argument to
                    // navigateTo.
                    ProductListAdapter productListAdapter = new ProductListAdapter(fragment.getActivity(),view -> fragment.navigateTo(new ProductDetailFragment(),null), ProductListFragment.getProducts(fragment),1);
                    ProductListFragment.getProductList(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    ProductListFragment.getProductList(fragment).setAdapter(productListAdapter);


                } else {
                    // The old results are cleared only when the flag says some were shown, and the
                    // flag is then reset. The snackbar appears either way.
                    if (ProductListFragment.hasProducts(fragment)) {
                        ProductListFragment.getProducts(fragment).clear();
                        ProductListFragment.setHasProducts(fragment, false);
                    }
                    fragment.showSnackbar("No Products Available");
                }

            }

            ProductListFragment.getShimmerView(fragment).stopShimmer();
            ProductListFragment.getShimmerView(fragment).setVisibility(View.GONE);
        } else {
            // On an error code the shimmer is stopped without being set to GONE. The user then
            // gets the retry message and is moved to a new SearchFragment.
            ProductListFragment.getShimmerView(fragment).stopShimmer();
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
            fragment.navigateTo(new SearchFragment(),null);
        }
    }


    @Override
    public void onFailure(Call<PagedResult<Product>> call, Throwable t) {
        // Passing the throwable as well as its message puts the stack trace in the log.
        Log.e("getProducts-failure", t.getMessage(), t);

        // The dialog is closed on failure too, but the shimmer is left running and the user stays
        // on this fragment.
        LoadingDialog.hideLoading();
        fragment.showSnackbar("Something Went Wrong. Please Try Again");

    }

}
