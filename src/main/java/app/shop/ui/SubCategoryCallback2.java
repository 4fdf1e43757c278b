package app.shop.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import b.u.N;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.SubCategoryAdapter2;

import j.b_2;
import j.d_2;
import j.u;

public class SubCategoryCallback2 implements d_2<PagedResult<Category>> {

    public final SubCategoryFragment2 fragment;

    public SubCategoryCallback2(SubCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<PagedResult<Category>> call, u<PagedResult<Category>> response) {
        if (response.b()) {

            if (response.b != null) {

                SubCategoryAdapter2 mAdapter = new SubCategoryAdapter2(view -> {
                    fragment.navigateTo(new ProductListFragment(), null);
                }, response.b.values, this.fragment.g());


                SubCategoryFragment2.getRecyclerView(fragment).setLayoutManager(new GridLayoutManager(this.fragment.g(),2));
                SubCategoryFragment2.getRecyclerView(fragment).setAdapter(mAdapter);


                N.a();
            }
        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<Category>> call, Throwable t) {
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        N.a();
    }
}
