/*
 * Shows the cart total on the search screen's cart badge, using the response's totalRecords as
 * text. Unsuccessful responses and failures leave the badge unchanged.
 */
package app.shop.ui;

import app.model.CartItem;
import app.model.PagedResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback implements Callback<PagedResult<CartItem>> {

    public final SearchFragment owner;

    public SearchCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful() && response.body() != null) {
            owner.setCartBadge(owner.getActivity(), response.body().totalRecords.toString(), SearchFragment.getCartItem(owner));
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {

    }
}
