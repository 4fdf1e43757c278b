package app.shop.ui;

import android.view.MenuItem;

import b.u.N;

import app.model.CartItem;
import app.model.PagedResult;

import com.telvoro.uandi.R;

import j.b_2;
import j.d_2;
import j.u;

public class CartCountCallback implements d_2<PagedResult<CartItem>>
{

    public final ProductDetailFragment productFragment;

    public CartCountCallback(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void a(b_2<PagedResult<CartItem>> call, u<PagedResult<CartItem>> response) {
        // An unsuccessful or empty response leaves the badge as it was.
        if (response.b() && response.b != null) {
            MenuItem menuItem = productFragment.getToolbar().getMenu().findItem(R.id.cart);
            // The badge text is totalRecords, not the size of the returned values list.
            productFragment.setCartBadge(productFragment.g(), response.b.totalRecords.toString(), menuItem);
        } else {
            N.a();
        }
    }

    @Override
    public void a(b_2<PagedResult<CartItem>> call, Throwable t) {
        N.a();
    }

}
