/*
 * Binds the subcategories requested by SubCategoryFragment2 to that fragment's RecyclerView as a
 * two-column grid through SubCategoryAdapter2. Tapping any item opens ProductListFragment. An HTTP
 * error status or a transport failure shows a retry snackbar. The loading dialog is hidden at the
 * end of onResponse and in onFailure.
 */
package app.shop.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.SubCategoryAdapter2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryCallback2 implements Callback<PagedResult<Category>> {

    public final SubCategoryFragment2 fragment;

    public SubCategoryCallback2(SubCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Category>> call, Response<PagedResult<Category>> response) {
        if (response.isSuccessful()) {

            if (response.body() != null) {

                // The click handler ignores which item was tapped; every subcategory opens a new
                // ProductListFragment built with no arguments.
                SubCategoryAdapter2 adapter = new SubCategoryAdapter2(view -> {
                    fragment.navigateTo(new ProductListFragment(), null);
                }, response.body().values, this.fragment.getActivity());


                // A span count of 2 puts two items in each row.
                SubCategoryFragment2.getRecyclerView(fragment).setLayoutManager(new GridLayoutManager(this.fragment.getActivity(),2));
                SubCategoryFragment2.getRecyclerView(fragment).setAdapter(adapter);


                LoadingDialog.hideLoading();
            }
        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Category>> call, Throwable t) {
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
