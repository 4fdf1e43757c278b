/*
 * Handles the product list toolbar menu. The cart item opens the cart, and the grid and list items
 * switch the product list between a two-column grid and a single-column list. A switch needs
 * stored products; with none, a message is shown and the layout and menu stay as they were. After
 * a switch, the menu shows only the item for the other layout.
 */
package app.shop.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.ProductListAdapter;

import com.telvoro.uandi.R;

public class ProductMenuListener implements Toolbar.OnMenuItemClickListener{
    public final ProductListFragment owner;

    public ProductMenuListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.cart) {
            owner.navigateTo(new CartFragment(), null);
        }

        // The grid branch builds a fresh adapter in mode 2 over the same stored products and pairs
        // it with a GridLayoutManager of span 2, so products appear two per row.
        if (menuItem.getItemId() == R.id.grid) {
            // The null check comes first so that size() is never called on a null list.
            if (ProductListFragment.getProducts(owner) != null && ProductListFragment.getProducts(owner).size() > 0) {
                ProductListFragment.getToolbar(owner).getMenu().findItem(R.id.grid).setVisible(false);
                ProductListFragment.getToolbar(owner).getMenu().findItem(R.id.list).setVisible(true);
                final ProductListAdapter adapter = new ProductListAdapter(owner.getActivity(), v -> owner.navigateTo(new ProductDetailFragment(), null), ProductListFragment.getProducts(owner), 2);
                ProductListFragment.getProductList(owner).setLayoutManager(new GridLayoutManager(owner.getActivity(), 2));
                ProductListFragment.getProductList(owner).setAdapter(adapter);
            } else {
                owner.showSnackbar("No Product Available");
            }
        }

        // The list branch mirrors the grid branch, using mode 1 and a LinearLayoutManager.
        if (menuItem.getItemId() == R.id.list) {
            if (ProductListFragment.getProducts(owner) != null && ProductListFragment.getProducts(owner).size() > 0) {
                ProductListFragment.getToolbar(owner).getMenu().findItem(R.id.grid).setVisible(true);
                ProductListFragment.getToolbar(owner).getMenu().findItem(R.id.list).setVisible(false);
                final ProductListAdapter adapter = new ProductListAdapter(owner.getActivity(), v -> owner.navigateTo(new ProductDetailFragment(), null), ProductListFragment.getProducts(owner), 1);
                ProductListFragment.getProductList(owner).setLayoutManager(new LinearLayoutManager(owner.getActivity()));
                ProductListFragment.getProductList(owner).setAdapter(adapter);
            } else {
                owner.showSnackbar("No Product Available");
            }
        }
        // False is returned for every item, including those handled above, so the click is
        // reported to the toolbar as not handled.
        return false;
    }
}
