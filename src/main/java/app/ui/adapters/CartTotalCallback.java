/*
 * Receives the cart fetched by CartAdapter.loadCartTotal. On a successful response with a non-null
 * body, it writes the first item's grand total, prefixed with a currency sign, into the static
 * CartFragment.totalPriceView. Unsuccessful responses and failures leave the shown total
 * unchanged.
 */
package app.ui.adapters;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.CartFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartTotalCallback implements Callback<PagedResult<CartItem>> {
    public CartTotalCallback(CartAdapter owner) {
    }

    @Override public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null)
                CartFragment.totalPriceView.setText("\u20b9" + response.body().values.get(0).grandTotal);
        }
    }

    @Override public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {

    }
}
