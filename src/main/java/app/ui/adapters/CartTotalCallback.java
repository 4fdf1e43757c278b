package app.ui.adapters;

import c.a.a.a.a_2;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.CartFragment;

import j.b_2;
import j.d_2;

/**
 * Writes the first returned entry's grand total, prefixed with the rupee sign, into CartFragment's
 * static total view.
 */
public class CartTotalCallback implements d_2<PagedResult<CartItem>> {
    public CartTotalCallback(CartAdapter owner) {
    }

    @Override public void a(b_2<PagedResult<CartItem>> call, j.u<PagedResult<CartItem>> response) {
        if (response.b()) {
            // This needs at least one entry in values, because get(0) throws on an empty list.
            if (response.b != null)
                CartFragment.totalPriceView.setText(a_2.a("\u20b9").append(response.b.values.get(0).grandTotal).toString());
        }
    }

    @Override public void a(b_2<PagedResult<CartItem>> call, Throwable t) {

    }
}
