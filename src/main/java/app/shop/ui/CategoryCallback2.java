/*
 * Fills CartFragment from a paged cart response. Zero records switches to the empty-cart layout
 * and sets the static cartEmpty flag. Otherwise the items are stored on the fragment and listed
 * through a CartAdapter, and the total price and the save-for-later area are shown. The loading
 * dialog is hidden on every outcome, and a network failure shows no message.
 */
package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.model.CartItem;
import app.model.PagedResult;
import app.ui.adapters.CartAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback2 implements Callback<PagedResult<CartItem>> {
    public final CartFragment owner;

    public CategoryCallback2(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PagedResult<CartItem>> call, Response<PagedResult<CartItem>> response) {
        if (response.isSuccessful()) {
            if (response.body().totalRecords == 0) {
                CartFragment.getCartLayout(owner).setVisibility(View.GONE);
                CartFragment.getNoItemLayout(owner).setVisibility(View.VISIBLE);
                CartFragment.cartEmpty = true;
            } else {
                CartFragment.setCartItems(owner,response.body().values);
                // The adapter's click action opens a new CartFragment, which loads the cart again.
                CartAdapter cartAdapter = new CartAdapter(this.owner.getActivity(), owner, view -> owner.navigateTo(new CartFragment(), null), CartFragment.getCartItems(owner));
                CartFragment.getRecyclerView(owner).setLayoutManager(new LinearLayoutManager(this.owner.getActivity()));
                CartFragment.getRecyclerView(owner).setAdapter(cartAdapter);
                // Shows the first item's grandTotal after a currency sign, written to a view that
                // is static on CartFragment.
                CartFragment.totalPriceView.setText("\u20b9" + response.body().values.get(0).grandTotal);
                CartFragment.getSaveForLaterLayout(owner).setVisibility(View.VISIBLE);
            }
        } else {
            this.owner.showSnackbar("Something Went Wrong. Please Try Again");
        }
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<PagedResult<CartItem>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
