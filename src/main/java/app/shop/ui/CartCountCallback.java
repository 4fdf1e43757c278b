/*
 * Retrofit callback that shows the cart's item count as a badge on the cart menu item in a
 * ProductDetailFragment's toolbar. The count comes from totalRecords in the PagedResult, not from
 * the size of the returned page, so it is the total the response reports.
 */
package app.shop.ui;

import android.view.MenuItem;

import app.shop.ui.dialog.LoadingDialog;

import app.model.CartItem;
import app.model.PagedResult;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartCountCallback implements Callback<PagedResult<CartItem>>
{

    public final ProductDetailFragment productFragment;

    public CartCountCallback(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The menu item is looked up on each response, so R.id.cart must be in the toolbar's
            // inflated menu by the time the response arrives.
            MenuItem menuItem = productFragment.getToolbar().getMenu().findItem(R.id.cart);
            // The count reaches setCartBadge as text, e.g. a totalRecords of 3 becomes "3".
            productFragment.setCartBadge(productFragment.getActivity(), response.body().totalRecords.toString(), menuItem);
        } else {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }

}
