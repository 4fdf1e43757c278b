package app.ui.adapters;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.DeliveryFragment;

import j.b_2;
import j.d_2;
import j.u;

/**
 * First step of the total chain. It stores the cart's grand total as the subtotal, then calls
 * loadOffer to fetch shipping.
 */
public class CartTotalCallback2 implements d_2<PagedResult<CartItem>> {
    public final CartAdapter2 adapter;

    public CartTotalCallback2(CartAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(b_2<PagedResult<CartItem>> call, u<PagedResult<CartItem>> response) {
        if (response.b()) {
            if (response.b != null) {
                // The grand total is read from the first returned item only.
                DeliveryFragment.subtotal = response.b.values.get(0).grandTotal;
                DeliveryFragment.priceValueView.setText("Rs." + response.b.values.get(0).grandTotal);
                adapter.loadOffer();
            }
        }
    }

    /**
     * On failure the subtotal and the rest of the chain are left untouched.
     */
    @Override
    public void a(b_2<PagedResult<CartItem>> call, Throwable t) {

    }
}
