package app.shop.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.model.Category;
import app.model.PagedResult;
import app.ui.adapters.CategoryAdapter;

import j.b_2;
import j.d_2;
import j.u;

import java.util.List;

/**
 * Fills the horizontal category row; any tapped category opens a new SubCategoryFragment2 with no
 * arguments.
 */
public class CategoryCallback implements d_2<PagedResult<Category>> {

    private final SearchFragment host;

    public CategoryCallback(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void a(b_2<PagedResult<Category>> call, u<PagedResult<Category>> response) {
        // A failed response shows a snackbar; an empty list still gets an adapter with no items.
        if (response.b()) {
            List<Category> data = response.b.values;
            CategoryAdapter adapter = new CategoryAdapter(
                    host.g(),
                    v -> host.navigateTo(new SubCategoryFragment2(), null),
                    data
            );
            host.getCategoryList().setLayoutManager(new LinearLayoutManager(host.g(), LinearLayoutManager.HORIZONTAL, false));
            host.getCategoryList().setAdapter(adapter);
        } else {
            host.showSnackbar("Something Went Wrong. Please Try Again");
        }
        N.a();
    }

    /**
     * A network failure shows the same snackbar as a failed response and hides the loading dialog.
     */
    @Override
    public void a(b_2<PagedResult<Category>> call, Throwable t) {
        host.showSnackbar("Something Went Wrong. Please Try Again");
        N.a();
    }
}
