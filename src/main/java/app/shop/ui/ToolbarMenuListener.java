/*
 * Routes SearchFragment's toolbar menu taps: cart opens CartFragment and notification opens
 * NotificationFragment, both with null arguments.
 */
package app.shop.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.telvoro.uandi.R;

public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    private final SearchFragment host;

    public ToolbarMenuListener(SearchFragment host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.cart)
            host.navigateTo(new CartFragment(), null);
        if (item.getItemId() == R.id.notification)
            host.navigateTo(new NotificationFragment(), null);
        // Returns false even when an item was handled, which reports the click as not consumed.
        return false;
    }
}
