/*
 * Toolbar menu handler for the product detail screen that opens CartFragment or
 * NotificationFragment, depending on the tapped item's id.
 */
package app.shop.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.telvoro.uandi.R;

public class ToolbarMenuListener2 implements Toolbar.OnMenuItemClickListener {

    public final ProductDetailFragment fragment;

    public ToolbarMenuListener2(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.cart) {
            fragment.navigateTo(new CartFragment(), null);
        }

        if (item.getItemId() == R.id.notification) {
            fragment.navigateTo(new NotificationFragment(), null);
        }

        // Returning false reports every click as unhandled, including the cart and notification
        // ones.
        return false;
    }

}
