/*
 * Handles the reply to the delivery screen's cart request. A successful reply with a non-empty
 * item list stores the items on the DeliveryFragment, binds them to its items recycler, sets the
 * subtotal and price label, then requests the delivery charge. An unsuccessful or empty reply
 * changes nothing, and a failed call logs the message and shows a snackbar.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.CartAdapter2;
import app.model.CartItem;
import app.model.PagedResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartCallback implements Callback<PagedResult<CartItem>> {
    public final DeliveryFragment checkoutFragment;

    public CartCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }


    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && !response.body().values.isEmpty()) {
                checkoutFragment.cartItems = response.body().values;
                // Tapping a cart row opens a new CartFragment through the fragment's navigateTo.
                CartAdapter2 adapter = new CartAdapter2(checkoutFragment.getActivity(), checkoutFragment.cartItems, view -> checkoutFragment.navigateTo(new CartFragment(), null));
                DeliveryFragment.getItemsRecycler(checkoutFragment).setLayoutManager(new LinearLayoutManager(checkoutFragment.getActivity()));
                DeliveryFragment.getItemsRecycler(checkoutFragment).setAdapter(adapter);
                // The first item's grandTotal is used for the whole cart, e.g. a first item with
                // grandTotal 1200 gives subtotal 1200 and the label "Rs.1200".
                DeliveryFragment.subtotal = response.body().values.get(0).grandTotal;
                DeliveryFragment.priceValueView.setText("Rs." + response.body().values.get(0).grandTotal);
                // The delivery charge request starts only after the subtotal and price label are
                // set.
                DeliveryFragment.callFetchDeliveryCharge(checkoutFragment);
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {
        Log.e("DeliveryGetCartFail", String.valueOf(t.getMessage()));
        checkoutFragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
