/*
 * Fills SearchFragment's horizontal category list from a category page response. An unsuccessful
 * response shows a generic snackbar instead, and both paths then hide the loading dialog.
 */
package app.shop.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.CategoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class CategoryCallback implements Callback<PagedResult<Category>> {

    private final SearchFragment host;

    public CategoryCallback(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<PagedResult<Category>> call, Response<PagedResult<Category>> response) {
        if (response.isSuccessful()) {
            List<Category> data = response.body().values;
            // Every category item shares one click handler, which opens a fresh
            // SubCategoryFragment2 with null arguments whichever item was tapped.
            CategoryAdapter adapter = new CategoryAdapter(
                    host.getActivity(),
                    v -> host.navigateTo(new SubCategoryFragment2(), null),
                    data
            );
            host.getCategoryList().setLayoutManager(new LinearLayoutManager(host.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            host.getCategoryList().setAdapter(adapter);
        } else {
            host.showSnackbar("Something Went Wrong. Please Try Again");
        }
        // Reached on both branches, so the dialog closes whether the list or the snackbar was
        // shown.
        LoadingDialog.hideLoading();
    }

    /**
     * A network failure shows the same snackbar as a failed response and hides the loading dialog.
     */
    @Override
    public void onFailure(Call<PagedResult<Category>> call, Throwable t) {
        host.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
