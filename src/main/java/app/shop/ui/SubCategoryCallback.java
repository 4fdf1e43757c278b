/*
 * Handles the category-list reply for SubCategoryFragment. A successful response with values fills
 * the fragment's list through a SubCategoryAdapter in a two-column grid, and tapping an item opens
 * SubCategoryFragment2. An empty value list shows "No Record Found". An error status or a failed
 * call shows a snackbar, and a failed call also logs the throwable's message.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.SubCategoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryCallback implements Callback<PagedResult<Category>> {
    public final SubCategoryFragment ownerInstance;

    public SubCategoryCallback(SubCategoryFragment owner) {
        ownerInstance = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<Category>> call, Response<PagedResult<Category>> response) {
        if (response.isSuccessful()) {
            // A successful response with a null body shows nothing and only reaches LoadingDialog.hideLoading() below.
            if (response.body()!=null) {
                if (response.body().values.isEmpty()) {
                    ownerInstance.showSnackbar("No Record Found");
                } else {
                    // The click lambda ignores the tapped view and always opens a new
                    // SubCategoryFragment2 with null extra data.
                    SubCategoryAdapter adapter = new SubCategoryAdapter(view -> ownerInstance.navigateTo(new SubCategoryFragment2(), null), response.body().values, ownerInstance.getActivity());
                    // The grid uses two columns, and the layout manager is set before the adapter.
                    SubCategoryFragment.getSubCategoryList(ownerInstance).setLayoutManager(new GridLayoutManager(ownerInstance.getActivity(), 2));
                    SubCategoryFragment.getSubCategoryList(ownerInstance).setAdapter(adapter);
                }
            }
        } else {
            ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        }
        // LoadingDialog.hideLoading() runs on every path of both callbacks, after any snackbar.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<Category>> call, Throwable t) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e("Mob_Asecries-Fail", String.valueOf(t.getMessage()));
        ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }
}
