/*
 * Updates the cart badge on the product list toolbar with the cart's total record count.
 * Unsuccessful responses and failures leave the badge unchanged.
 */
package app.shop.ui;

import android.view.MenuItem;

import app.model.CartItem;
import app.model.PagedResult;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartCountCallback2 implements Callback<PagedResult<CartItem>>{

    public final ProductListFragment owner;

    public CartCountCallback2(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The cart item is looked up in the toolbar menu on every response, so the menu must
            // already be inflated when the response arrives.
            MenuItem menuItem = ProductListFragment.getToolbar(owner).getMenu().findItem(R.id.cart);
            owner.setCartBadge(owner.getActivity(), response.body().totalRecords.toString(), menuItem);
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {

    }
}
