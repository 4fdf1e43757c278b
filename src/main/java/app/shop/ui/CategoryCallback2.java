package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import c.a.a.a.a_2;
import app.model.CartItem;
import app.model.PagedResult;
import app.ui.adapters.CartAdapter;

import j.b_2;
import j.d_2;
import j.u;

public class CategoryCallback2 implements d_2<PagedResult<CartItem>> {
    public final CartFragment owner;

    public CategoryCallback2(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<PagedResult<CartItem>> call, u<PagedResult<CartItem>> response) {
        if (response.b()) {
            if (response.b.totalRecords == 0) {
                CartFragment.getCartLayout(owner).setVisibility(View.GONE);
                CartFragment.getNoItemLayout(owner).setVisibility(View.VISIBLE);
                CartFragment.loadingShown = true;
            } else {
                CartFragment.setCartItems(owner,response.b.values);
                CartAdapter cartAdapter = new CartAdapter(this.owner.g(), owner, view -> owner.navigateTo(new CartFragment(), null), CartFragment.getCartItems(owner));
                CartFragment.getRecyclerView(owner).setLayoutManager(new LinearLayoutManager(this.owner.g()));
                CartFragment.getRecyclerView(owner).setAdapter(cartAdapter);
                CartFragment.totalPriceView.setText(a_2.a("\u20b9").append(response.b.values.get(0).grandTotal).toString());
                CartFragment.getSaveForLaterLayout(owner).setVisibility(View.VISIBLE);
            }
        } else {
            this.owner.showSnackbar("Something Went Wrong. Please Try Again");
        }
        N.a();
    }

    @Override
    public void a(b_2<PagedResult<CartItem>> call, Throwable t) {
        N.a();
    }
}
