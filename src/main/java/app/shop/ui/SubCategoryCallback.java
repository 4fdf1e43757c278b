package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import b.u.N;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.SubCategoryAdapter;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Fills the sub-category grid of SubCategoryFragment from a paged result.
 */
public class SubCategoryCallback implements d_2<PagedResult<Category>> {
    public final SubCategoryFragment ownerInstance;

    public SubCategoryCallback(SubCategoryFragment owner) {
        ownerInstance = owner;
    }

    @Override
    public void a(b_2<PagedResult<Category>> call, u<PagedResult<Category>> response) {
        if (response.b()) {
            // A successful response with a null body shows nothing and only reaches N.a() below.
            if (response.b!=null) {
                if (response.b.values.isEmpty()) {
                    ownerInstance.showSnackbar("No Record Found");
                } else {
                    // Every item opens a new SubCategoryFragment2 with no arguments, and the
                    // clicked view is ignored.
                    SubCategoryAdapter adapter = new SubCategoryAdapter(view -> ownerInstance.navigateTo(new SubCategoryFragment2(), null), response.b.values, ownerInstance.g());
                    // Two columns per row.
                    SubCategoryFragment.getSubCategoryList(ownerInstance).setLayoutManager(new GridLayoutManager(ownerInstance.g(), 2));
                    SubCategoryFragment.getSubCategoryList(ownerInstance).setAdapter(adapter);
                }
            }
        } else {
            ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        }
        // N.a() runs on every path of both callbacks, after any snackbar.
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Category>> call, Throwable t) {
        Log.e("Mob_Asecries-Fail", String.valueOf(t.getMessage()));
        ownerInstance.showSnackbar("Something Went Wrong. Please Try Again");
        N.a();
    }
}
