package app.ui.adapters;

import app.model.CartItem;
import app.model.PagedResult;
import app.shop.ui.DeliveryFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of the total chain. It stores the cart's grand total as the subtotal, then calls
 * loadShippingCharge to fetch shipping.
 */
public class CartTotalCallback2 implements Callback<PagedResult<CartItem>> {
    public final CartAdapter2 adapter;

    public CartTotalCallback2(CartAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The grand total is read from the first returned item only.
                DeliveryFragment.subtotal = response.body().values.get(0).grandTotal;
                DeliveryFragment.priceValueView.setText("Rs." + response.body().values.get(0).grandTotal);
                adapter.loadShippingCharge();
            }
        }
    }

    /**
     * On failure the subtotal and the rest of the chain are left untouched.
     */
    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {

    }
}
