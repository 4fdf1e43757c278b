/*
 * Drives the home activity's product-list screens under Robolectric against the test server and
 * checks that categories, offer tiles, view-more links, sorting, price filtering, grid and list
 * switching and the wishlist heart show what the server's store holds. Each test starts from
 * home(), which logs in and waits until the home screen's offers and new arrivals have loaded.
 * Rows are then tapped by their shown text through tap and row, which first wait until the
 * RecyclerView shows that text. List contents are checked through assertTexts, which polls until
 * the names match in order. Some tests change server.store before home() so the first load sees
 * the change, and others change it mid-test so the next request answers differently.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.FilterFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.SubCategoryFragment;
import app.shop.ui.SubCategoryFragment2;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.BadgeDrawable;

import io.apptik.widget.MultiSlider;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/**
 * The 1600dp height gives the lists room to lay out their rows, which matters because row and
 * texts only look at attached child views.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class ProductListTest extends ShopTest {

    @Test
    public void aCategoryOpensItsProductsOrItsSubCategoriesLevelByLevel() {
        // Added before login under parent id 13, so the Chargers level has a child and opens
        // another subcategory screen instead of a product list.
        category(20, 13, "Wall Chargers", "wall-chargers");
        // Moves product main 41 into the new category, which is why the Wall Chargers list shows
        // Fast Charger 20W.
        main(41).categoryId = 20;
        HomeActivity home = home();
        // Smart Watches opens a product list directly, while Accessories opens a
        // SubCategoryFragment2.
        tap(home, R.id.recyclerViewCategory, R.id.textviewCategories, "Smart Watches");
        assertEquals("Smart Watches", title(awaitScreen(home, ProductListFragment.class)));
        assertRows(home, "Smart Watch Fit");
        back(home);
        awaitScreen(home, SearchFragment.class);
        tap(home, R.id.recyclerViewCategory, R.id.textviewCategories, "Accessories");
        SubCategoryFragment2 accessories = awaitScreen(home, SubCategoryFragment2.class);
        assertEquals("Accessories", title(accessories));
        assertTexts(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Cables", "Chargers", "Cases & Covers");
        tap(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Chargers");
        // Chargers opens another SubCategoryFragment2, so awaitScreen alone would return the
        // Accessories instance at once; waiting for a different instance makes the title check
        // read the new screen.
        await(() -> shown(home) != accessories);
        assertEquals("Chargers", title(awaitScreen(home, SubCategoryFragment2.class)));
        assertTexts(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Wall Chargers");
        tap(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Wall Chargers");
        assertEquals("Wall Chargers", title(awaitScreen(home, ProductListFragment.class)));
        assertRows(home, "Fast Charger 20W");
    }

    @Test
    public void theDrawersCategoryScreenListsSubCategoriesOrSaysThereAreNone() {
        HomeActivity home = home();
        drawerRow(home, "Mobile Accessories").performClick();
        assertEquals("Mobile Accessories", title(awaitScreen(home, SubCategoryFragment.class)));
        tap(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Cables");
        assertEquals("Cables", title(awaitScreen(home, ProductListFragment.class)));
        assertRows(home, "USB-C Cable 1m", "Braided Lightning Cable");
        // Drops every child of category 11 from the store, so the subcategory screen finds none
        // when it loads again on back and shows the snackbar.
        server.store.categories.removeIf(category -> category.parentId == 11);
        back(home);
        awaitScreen(home, SubCategoryFragment.class);
        assertEquals("No Record Found", awaitSnackbar(home));
    }

    @Test
    public void anOfferTileAndTheNewArrivalCardOpenTheirProducts() {
        HomeActivity home = home();
        click(home, R.id.imageViewOffer1);
        assertEquals("Summer Sale", title(awaitScreen(home, ProductListFragment.class)));
        // The offer list keeps the server's order; sortingComesBackInTheChosenOrder starts from
        // this same order.
        assertRows(home, "USB-C Cable 1m", "Fast Charger 20W", "Silicone Case", "Braided Lightning Cable", "Car Charger Dual USB");
        back(home);
        awaitHome(home);
        click(home, R.id.imageNewArrival);
        assertEquals("New Arrival", title(awaitScreen(home, ProductListFragment.class)));
        assertRows(home, "Smart Watch Fit", "Smart Watch Fit", "Wireless Earbuds", "Wireless Earbuds");
    }

    @Test
    public void viewMoreAndCategoryListsShowTheServersProducts() {
        HomeActivity home = home();
        // viewMore, titles and names are parallel arrays indexed by i; each link must open a
        // ProductListFragment with that title and those rows in order.
        int[] viewMore = {R.id.textviewViewMore, R.id.textviewViewMorenewProduct, R.id.textviewViewMorePoppularProduct, R.id.textviewViewMoreFeaturedProduct};
        String[] titles = {"Best Seller Products", "New Products", "Popular Products", "Featured Products"};
        String[][] names = {
                {"USB-C Cable 1m", "Braided Lightning Cable", "Fast Charger 20W", "Car Charger Dual USB", "Silicone Case", "Bluetooth Speaker", "Wireless Earbuds", "Smart Watch Fit", "Neckband Earphones"},
                {"Smart Watch Fit", "Wireless Earbuds", "Bluetooth Speaker", "Silicone Case", "Fast Charger 20W", "Neckband Earphones", "USB-C Cable 1m", "Braided Lightning Cable", "Car Charger Dual USB"},
                {"Fast Charger 20W", "USB-C Cable 1m", "Wireless Earbuds", "Smart Watch Fit", "Bluetooth Speaker"},
                {"Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit"}};
        for (int i = 0; i < viewMore.length; i++) {
            click(home, viewMore[i]);
            assertEquals(titles[i], title(awaitScreen(home, ProductListFragment.class)));
            assertRows(home, names[i]);
            back(home);
            // Waiting for home again makes sure the next view-more link exists and the home loads
            // are done before it is clicked.
            awaitHome(home);
        }
        ProductListFragment earphones = earphones(home);
        LayerDrawable cart = (LayerDrawable) earphones.toolbar.getMenu().findItem(R.id.cart).getIcon();
        // The cart icon's count layer is read only once it has become a BadgeDrawable, because the
        // count arrives with a server answer.
        await(() -> cart.findDrawableByLayerId(R.id.ic_group_count) instanceof BadgeDrawable);
        assertEquals("1", ((BadgeDrawable) cart.findDrawableByLayerId(R.id.ic_group_count)).count);
        View earbuds = row(home.findViewById(R.id.rvProductList), R.id.tvProductName, "Wireless Earbuds");
        View neckband = row(home.findViewById(R.id.rvProductList), R.id.tvProductName, "Neckband Earphones");
        assertEquals("Earphones", text(earbuds, R.id.tvProductCategory));
        // The price is shown with the rupee sign while the original price is shown bare and struck
        // through.
        assertEquals("₹1999", text(earbuds, R.id.tvProductPrice));
        assertEquals("3999", text(earbuds, R.id.tvOriginalPrice));
        assertTrue((((TextView) earbuds.findViewById(R.id.tvOriginalPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The discount is rounded down to a whole percent: (3999 - 1999) / 3999 is about 50.01,
        // shown as 50%.
        assertEquals("50%", text(earbuds, R.id.tvOrderAmount));
        assertEquals(4.5f, ((RatingBar) earbuds.findViewById(R.id.ProductRating)).getRating(), 0.01f);
        assertEquals(R.drawable.heartoutline, heart(earbuds));
        assertEquals(View.GONE, earbuds.findViewById(R.id.tvOutOfStock).getVisibility());
        // Neckband Earphones is out of stock in the store, so only its row shows the label.
        assertEquals(View.VISIBLE, neckband.findViewById(R.id.tvOutOfStock).getVisibility());
    }

    @Test
    public void anEmptyListSaysSoAndHasNothingToShowAsAGrid() {
        // Parent 0 makes Tablets a top-level category on the home list, and since no product is in
        // it, its list comes back empty.
        category(21, 0, "Tablets", "tablets");
        HomeActivity home = home();
        tap(home, R.id.recyclerViewCategory, R.id.textviewCategories, "Tablets");
        ProductListFragment tablets = awaitScreen(home, ProductListFragment.class);
        assertEquals("No Products Available", awaitSnackbar(home));
        // Lets the first snackbar time out; otherwise awaitSnackbar could find its text view still
        // shown and return the old message.
        idle(4000);
        click(home, R.id.grid);
        assertEquals("No Product Available", awaitSnackbar(home));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvProductList)).getChildCount());
        // The grid tap on an empty list leaves the toolbar's list icon hidden.
        assertFalse(tablets.toolbar.getMenu().findItem(R.id.list).isVisible());
    }

    @Test
    public void sortingComesBackInTheChosenOrder() {
        HomeActivity home = home();
        click(home, R.id.imageViewOffer1);
        ProductListFragment offer = awaitScreen(home, ProductListFragment.class);
        assertRows(home, "USB-C Cable 1m", "Fast Charger 20W", "Silicone Case", "Braided Lightning Cable", "Car Charger Dual USB");
        sort(home, offer, R.id.rbOne);
        // rbOne orders the rows by name from A to Z.
        assertRows(home, "Braided Lightning Cable", "Car Charger Dual USB", "Fast Charger 20W", "Silicone Case", "USB-C Cable 1m");
        sort(home, offer, R.id.rbTwo);
        assertRows(home, "Fast Charger 20W", "Car Charger Dual USB", "Braided Lightning Cable", "Silicone Case", "USB-C Cable 1m");
        sort(home, offer, R.id.rbThree);
        // rbThree gives exactly the reverse of the rbTwo order.
        assertRows(home, "USB-C Cable 1m", "Silicone Case", "Braided Lightning Cable", "Car Charger Dual USB", "Fast Charger 20W");
        sort(home, offer, R.id.rbFour);
        assertRows(home, "Fast Charger 20W", "USB-C Cable 1m", "Silicone Case", "Braided Lightning Cable", "Car Charger Dual USB");
        back(home);
        awaitHome(home);
        tap(home, R.id.recyclerViewCategory, R.id.textviewCategories, "Accessories");
        awaitScreen(home, SubCategoryFragment2.class);
        tap(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Cables");
        ProductListFragment cables = awaitScreen(home, ProductListFragment.class);
        assertRows(home, "USB-C Cable 1m", "Braided Lightning Cable");
        // On a category list, rbTwo puts Braided before USB-C, the reverse of the unsorted order,
        // so sorting applies to category lists too.
        sort(home, cables, R.id.rbTwo);
        assertRows(home, "Braided Lightning Cable", "USB-C Cable 1m");
    }

    /** Opens Audio, then Earphones, from the home screen, and waits for its two products. */
    private static ProductListFragment earphones(HomeActivity home) {
        tap(home, R.id.recyclerViewCategory, R.id.textviewCategories, "Audio");
        awaitScreen(home, SubCategoryFragment2.class);
        tap(home, R.id.recycleViewSubCategory, R.id.textviewSubCategoryName, "Earphones");
        ProductListFragment earphones = awaitScreen(home, ProductListFragment.class);
        assertRows(home, "Wireless Earbuds", "Neckband Earphones");
        return earphones;
    }

    @Test
    public void filteringByPriceKeepsTheProductsInTheRangeUntilCleared() {
        HomeActivity home = home();
        earphones(home);
        click(home, R.id.fabFilter);
        awaitScreen(home, FilterFragment.class);
        assertEquals("Min", text(home, R.id.tvMinPriceValue));
        // With both thumbs at the ends of the range, the labels read Min and 5000+ instead of
        // numbers.
        assertEquals("5000+", text(home, R.id.tvMaxPriceValue));
        MultiSlider slider = home.findViewById(R.id.priceFilter);
        // Moving the thumbs updates the labels at once, before Apply.
        slider.getThumb(0).setValue(1000);
        slider.getThumb(1).setValue(2500);
        assertEquals("1000", text(home, R.id.tvMinPriceValue));
        assertEquals("2500", text(home, R.id.tvMaxPriceValue));
        click(home, R.id.btnApply);
        awaitScreen(home, ProductListFragment.class);
        // A range of 1000 to 2500 keeps Wireless Earbuds at 1999 and drops Neckband Earphones.
        assertRows(home, "Wireless Earbuds");
        // The badge counts the active filters; the price range is the only one.
        assertEquals("1", text(home, R.id.textViewFilterCount));
        click(home, R.id.fabFilter);
        awaitScreen(home, FilterFragment.class);
        // Reopening the filter keeps the applied minimum.
        assertEquals("1000", text(home, R.id.tvMinPriceValue));
        // Clear only resets the labels; the list reloads in full only after Apply.
        click(home, R.id.btnClear);
        assertEquals("Min", text(home, R.id.tvMinPriceValue));
        assertEquals("5000+", text(home, R.id.tvMaxPriceValue));
        click(home, R.id.btnApply);
        awaitScreen(home, ProductListFragment.class);
        assertRows(home, "Wireless Earbuds", "Neckband Earphones");
    }

    @Test
    public void theGridIconShowsTheProductsInTwoColumnsAndTheListIconInOne() {
        HomeActivity home = home();
        click(home, R.id.textviewViewMoreFeaturedProduct);
        awaitScreen(home, ProductListFragment.class);
        assertRows(home, "Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit");
        RecyclerView rows = home.findViewById(R.id.rvProductList);
        click(home, R.id.grid);
        // The grid icon swaps in a GridLayoutManager with two spans.
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        assertRows(home, "Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit");
        // Equal tops mean the first two products sit side by side on one line.
        assertEquals(rows.getChildAt(0).getTop(), rows.getChildAt(1).getTop());
        click(home, R.id.list);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        assertRows(home, "Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit");
        // In list mode the second row sits below the first.
        assertTrue(rows.getChildAt(1).getTop() > rows.getChildAt(0).getTop());
    }

    @Test
    public void theHeartAddsTheProductToTheWishlistAndTakesItOut() {
        HomeActivity home = home();
        click(home, R.id.textviewViewMoreFeaturedProduct);
        awaitScreen(home, ProductListFragment.class);
        assertRows(home, "Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit");
        RecyclerView rows = home.findViewById(R.id.rvProductList);
        // The ivDelete view is the heart icon of the row.
        row(rows, R.id.tvProductName, "Wireless Earbuds").findViewById(R.id.ivDelete).performClick();
        // Waits until the server has stored the entry for customer 1 and product 109 before
        // looking at the icon.
        await(() -> server.store.wishlist.stream().anyMatch(w -> w.customerId == 1 && w.productId == 109));
        // Lets the list's follow-up load finish, so the row checked next is the rebound one.
        awaitLoaded();
        await(() -> heart(row(rows, R.id.tvProductName, "Wireless Earbuds")) == R.drawable.wishlist);
        row(rows, R.id.tvProductName, "Wireless Earbuds").findViewById(R.id.ivDelete).performClick();
        // The second tap removes the entry and announces it with a toast.
        assertEquals("Removed from wishlist", awaitToast());
        assertTrue(server.store.wishlist.stream().noneMatch(w -> w.customerId == 1 && w.productId == 109));
        await(() -> heart(row(rows, R.id.tvProductName, "Wireless Earbuds")) == R.drawable.heartoutline);
    }

    @Test
    public void aHeartTapKeepsTheChosenSortOfAnOfferList() {
        HomeActivity home = home();
        click(home, R.id.imageViewOffer1);
        ProductListFragment offer = awaitScreen(home, ProductListFragment.class);
        // Sorts by rbTwo first, so the check after the heart tap can tell whether the reload kept
        // that order.
        sort(home, offer, R.id.rbTwo);
        assertRows(home, "Fast Charger 20W", "Car Charger Dual USB", "Braided Lightning Cable", "Silicone Case", "USB-C Cable 1m");
        row(home.findViewById(R.id.rvProductList), R.id.tvProductName, "Silicone Case").findViewById(R.id.ivDelete).performClick();
        await(() -> heart(row(home.findViewById(R.id.rvProductList), R.id.tvProductName, "Silicone Case")) == R.drawable.wishlist);
        awaitLoaded();
        // The reload after the heart tap must come back in the rbTwo order, not the offer's
        // default order.
        assertRows(home, "Fast Charger 20W", "Car Charger Dual USB", "Braided Lightning Cable", "Silicone Case", "USB-C Cable 1m");
    }

    @Test
    public void aRowReboundFromAnOutOfStockToAnInStockProductHidesTheOutOfStockLabel() {
        HomeActivity home = home();
        earphones(home);
        RecyclerView rows = home.findViewById(R.id.rvProductList);
        // The second child is Neckband Earphones, the out-of-stock row, so its label starts
        // visible.
        RecyclerView.ViewHolder neckband = rows.getChildViewHolder(rows.getChildAt(1));
        // Rebinding that holder to position 0, Wireless Earbuds, must hide the label again, which
        // shows that binding sets the label's visibility both ways.
        rows.getAdapter().bindViewHolder(neckband, 0);
        assertEquals(View.GONE, neckband.itemView.findViewById(R.id.tvOutOfStock).getVisibility());
    }

    @Test
    public void aHeartTapThatCannotReachTheServerLetsTheLoaderGo() {
        HomeActivity home = home();
        click(home, R.id.textviewViewMoreFeaturedProduct);
        awaitScreen(home, ProductListFragment.class);
        assertRows(home, "Fast Charger 20W", "Wireless Earbuds", "Smart Watch Fit");
        // With the server stopped, the wishlist request fails.
        server.stop();
        row(home.findViewById(R.id.rvProductList), R.id.tvProductName, "Wireless Earbuds").findViewById(R.id.ivDelete).performClick();
        // Waits until the failed call has been handled before checking the loader.
        awaitAnswers();
        assertTrue(LoadingDialog.dialog == null || !LoadingDialog.dialog.isShowing());
    }

    // ---- helpers ----

    /** Logs in and waits until the home screen has loaded its rows, offers and new arrivals. */
    private static HomeActivity home() {
        HomeActivity home = logIn();
        awaitHome(home);
        return home;
    }

    /**
     * offerSlug1 and newArrivalSlug are set from the home answers; the offer tile and new-arrival
     * card are clicked only after this wait.
     */
    private static void awaitHome(HomeActivity home) {
        SearchFragment screen = awaitScreen(home, SearchFragment.class);
        await(() -> screen.offerSlug1 != null && screen.newArrivalSlug != null);
        awaitLoaded();
        idle(100);
    }

    /**
     * Must run before home() for the category to be in the first category load; parentId 0 makes
     * it top-level.
     */
    private void category(int id, int parentId, String name, String slug) {
        Store.Category category = new Store.Category();
        category.id = id;
        category.parentId = parentId;
        category.name = name;
        category.slugUrl = slug;
        server.store.categories.add(category);
    }

    private Store.ProductMain main(int id) {
        // Throws NoSuchElementException when no product main has that id.
        return server.store.productMains.stream().filter(main -> main.id == id).findFirst().get();
    }

    private static String title(Fragment screen) {
        // Reads the title from the fragment's own toolbar, so each screen's title is checked
        // separately.
        return ((Toolbar) screen.getView().findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Rows without that view give an empty string, so texts keeps one entry per row and the
        // scan in row never fails on them.
        return text == null ? "" : text.getText().toString();
    }

    private static int heart(View row) {
        // The heart's drawable is identified by the resource id it was created from, which
        // Robolectric's shadow records.
        return shadowOf(((ImageView) row.findViewById(R.id.ivDelete)).getDrawable()).getCreatedFromResId();
    }

    /** The row of the list whose text view of that id shows the text, once the list shows it. */
    private static View row(RecyclerView list, int textId, String text) {
        // Waiting first means the scan below only fails if the row has gone between the wait and
        // the scan.
        await(() -> texts(list, textId).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), textId))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static void tap(Activity activity, int listId, int textId, String text) {
        row(activity.findViewById(listId), textId, text).performClick();
        // Runs the work the click posted, such as the fragment transaction.
        idle(0);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    private static void assertTexts(Activity activity, int listId, int textId, String... expected) {
        List<String> wanted = Arrays.asList(expected);
        try {
            // Polls until the list exists and its texts equal the expected ones in the same order;
            // extra or missing rows keep it waiting.
            await(() -> activity.findViewById(listId) != null && texts(activity.findViewById(listId), textId).equals(wanted));
        } catch (AssertionError notShown) {
            // On timeout, this comparison fails with both lists in its message.
            assertEquals(wanted, texts(activity.findViewById(listId), textId));
        }
    }

    private static void assertRows(Activity activity, String... names) {
        assertTexts(activity, R.id.rvProductList, R.id.tvProductName, names);
    }

    /**
     * The sort dialog opens from SortButton, and picking an option must close it; the caller's
     * assertRows then waits for the reordered rows.
     */
    private static void sort(HomeActivity home, ProductListFragment list, int option) {
        click(home, R.id.SortButton);
        list.sortDialog.findViewById(option).performClick();
        idle(0);
        assertFalse(list.sortDialog.isShowing());
    }
}
