/*
 * Drives HomeActivity under Robolectric after logIn() and checks the home screen's rows, drawer,
 * toolbar, search, banners, deep link and outside actions against the test server's Store. Most
 * tests first wait for SearchFragment and for loading to end, since rows, badge and drawer are
 * filled only then. Private helpers supply what a device gives and Robolectric does not: the
 * drawer's opening frame by frame, window visibility and focus, a permission answer through
 * Dexter's activity, and a card rebound as scrolling would rebind it. Several tests change the
 * store before logging in to reach an empty or missing case.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.CartFragment;
import app.shop.ui.MyAccountFragment;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.NotificationFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.SplashLoginFragment;
import app.shop.ui.SubCategoryFragment;
import app.shop.ui.SubCategoryFragment2;
import app.shop.ui.SupportListFragment;
import app.shop.ui.WishListFragment;
import app.ui.BadgeDrawable;
import app.ui.Utils;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import server.Store;

public class HomeTest extends ShopTest {

    @Test
    public void homeShowsCategoriesBannersOffersNewArrivalDealRowsAndTheCartCount() {
        HomeActivity home = logIn();
        SearchFragment screen = awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        RecyclerView categories = home.findViewById(R.id.recyclerViewCategory);
        // Top-level categories are those with parentId 0; the row must hold exactly that many.
        assertEquals(server.store.categories.stream().filter(c -> c.parentId == 0).count(), categories.getAdapter().getItemCount());
        assertEquals("Accessories", rowText(categories, R.id.textviewCategories));
        // One pager page per banner in the store.
        assertEquals(server.store.banners.size(), screen.bannerPager.getAdapter().getCount());
        await(() -> screen.offer4Image.getDrawable() != null);
        assertEquals("New In", text(home, R.id.text));
        // The regex admits only 05:00:00 to 06:59:59 for the deal's countdown.
        assertTrue(text(home, R.id.textviewDOTDTimer).matches("0[56]:[0-5]\\d:[0-5]\\d"));
        assertEquals("Fast Charger 20W", rowText(home.findViewById(R.id.recyclerViewDOTD), R.id.textViewProductName));
        for (int row : new int[] {R.id.recyclerViewBestSeller, R.id.recyclerViewNewProduct,
                R.id.recyclerViewPoppularProduct, R.id.recyclerViewfeaturedProduct}) {
            // Each of the four product rows must have at least one card.
            assertTrue(((RecyclerView) home.findViewById(row)).getAdapter().getItemCount() > 0);
        }
        BadgeDrawable badge = cartBadge(home);
        assertTrue(badge.visible);
        // The badge text is the number of lines in user 1's cart, as a string.
        assertEquals(String.valueOf(server.store.cartOf(1).size()), badge.count);
    }

    @Test
    public void homeHidesTheDealWhenThereIsNoneAndTheBadgeWhenTheCartIsEmpty() {
        server.store.deal = null;
        server.store.cart.clear();
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // The deal row hides only after loading, so the test waits on its visibility.
        await(() -> home.findViewById(R.id.recyclerViewDOTD).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.textviewDealOfDay).getVisibility());
        // The badge is set after loading; with an empty cart it exists but is not visible.
        await(() -> cartBadge(home) != null);
        assertFalse(cartBadge(home).visible);
    }

    @Test
    public void drawerRowsAndHeaderOpenTheirScreens() {
        HomeActivity home = logIn();
        // Positions pair by index with the expected screens; position 0 is the header, and
        // positions absent here are not tapped.
        int[] positions = {3, 4, 5, 6, 7, 8, 10};
        List<Class<? extends Fragment>> screens = Arrays.asList(SubCategoryFragment.class, MyOrderFragment.class,
                CartFragment.class, WishListFragment.class, MyAccountFragment.class, NotificationFragment.class,
                SupportListFragment.class);
        for (int i = 0; i < positions.length; i++) {
            awaitScreen(home, SearchFragment.class);
            awaitLoaded();
            drawerRow(home, positions[i]).performClick();
            awaitScreen(home, screens.get(i));
            // Back returns to the search screen before the next row is tried.
            back(home);
        }
        SearchFragment before = awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        drawerRow(home, 1).performClick();
        // Row 1 must show a new SearchFragment, so identity with the one before is compared.
        await(() -> shown(home) != before && shown(home) instanceof SearchFragment);
        awaitLoaded();
        // The current-account view in the opened drawer's header leads to MyAccountFragment.
        openDrawer(home).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current).performClick();
        awaitScreen(home, MyAccountFragment.class);
    }

    @Test
    public void logOutClearsTheStoredUserAndReturnsToTheLogInChoice() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // Row 14 logs out.
        drawerRow(home, 14).performClick();
        // The stored user reads back as the empty string.
        assertEquals("", Utils.getString("user"));
        assertTrue(home.isFinishing());
        Intent start = awaitStarted(home);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, start);
        // Advances 3000 ms so MainActivity moves on to SplashLoginFragment.
        idle(3000);
        awaitScreen(main, SplashLoginFragment.class);
    }

    @Test
    public void whatsAppOpensTheChatOrSaysItIsNotInstalled() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // Row 11 opens the chat; with no such package installed only a toast shows and nothing
        // starts.
        drawerRow(home, 11).performClick();
        assertEquals("WhatsApp not Installed", awaitToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager is enough for the second tap to
        // start ACTION_VIEW aimed at it.
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        drawerRow(home, 11).performClick();
        Intent chat = awaitStarted(home);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=910000000000", chat.getDataString());
    }

    @Test
    public void callingCustomerCareAsksForThePermissionAndCallsOnlyWhenGranted() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        drawerRow(home, 12).performClick();
        // Denied: a toast and no call; granted: an ACTION_CALL intent for the support number.
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals("Call Permission Required to make call", awaitToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        drawerRow(home, 12).performClick();
        answerPermission(home, PackageManager.PERMISSION_GRANTED);
        Intent call = awaitStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18000000000", call.getDataString());
    }

    @Test
    public void toolbarIconsOpenTheCartAndTheNotifications() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        click(home, R.id.cart);
        awaitScreen(home, CartFragment.class);
        back(home);
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        click(home, R.id.notification);
        awaitScreen(home, NotificationFragment.class);
    }

    @Test
    public void searchOpensTheListOfMatches() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        AutoCompleteTextView box = home.findViewById(R.id.searchView);
        // Setting text and firing IME_ACTION_SEARCH is what the keyboard's search key does; the
        // list's title is the query and one product matches.
        box.setText("speaker");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListFragment list = awaitScreen(home, ProductListFragment.class);
        awaitLoaded();
        assertEquals("speaker", ((Toolbar) list.getView().findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView products = list.getView().findViewById(R.id.rvProductList);
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchRefusesAnEmptyTextOrALeadingSpace() {
        HomeActivity home = logIn();
        SearchFragment screen = awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        AutoCompleteTextView box = home.findViewById(R.id.searchView);
        // Both an empty text and a leading space get the same toast and leave the search screen
        // shown.
        for (String text : new String[] {"", " speaker"}) {
            ShadowToast.reset();
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("Please Enter Something!", awaitToast());
            assertEquals(screen, shown(home));
        }
    }

    @Test
    public void typingShowsSuggestionsOnceTypingPausesAndOneOpensItsProduct() {
        HomeActivity home = logIn();
        SearchFragment screen = awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // The popup opens only in a shown window with focus, which Robolectric does not give by
        // itself.
        showWindow(home);
        AutoCompleteTextView box = home.findViewById(R.id.searchView);
        box.requestFocus();
        box.setText("c");
        box.setText("ch");
        // 200 ms after the last keystroke nothing is suggested yet; only after more time passes
        // does the popup show.
        idle(200);
        assertEquals(0, screen.suggestionAdapter.getCount());
        idle(200);
        await(box::isPopupShowing);
        ListView suggestions = shadowOf(home.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals("Fast Charger 20W", ((TextView) suggestions.getChildAt(0).findViewById(R.id.textViewSearch)).getText().toString());
        // Tapping the first suggestion opens its product and clears the box.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        awaitScreen(home, ProductDetailFragment.class);
        awaitLoaded();
        assertEquals("Fast Charger 20W", text(home, R.id.tvProductName));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void bannersOpenTheirProductOrCategory() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // The first banner has a product, so it opens that product.
        tapBanner(home);
        awaitScreen(home, ProductDetailFragment.class);
        awaitLoaded();
        assertEquals("Wireless Earbuds", text(home, R.id.tvProductName));
        // Dropping every banner with a product makes the first one a category banner; removing
        // that one next leaves a banner that opens a product list with its own title.
        server.store.banners.removeIf(banner -> banner.productId != 0);
        back(home);
        tapBanner(home);
        awaitScreen(home, SubCategoryFragment2.class);
        assertEquals("mobile-accessories", SubCategoryFragment2.selectedCategory);
        server.store.banners.remove(0);
        back(home);
        tapBanner(home);
        ProductListFragment list = awaitScreen(home, ProductListFragment.class);
        assertEquals("Speakers for every room", ((Toolbar) list.getView().findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void backOnHomeFinishesAndAfterADeepLinkReturnsHome() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // Built before back finishes the activity; the type=order extra opens MyOrderFragment.
        Intent link = new Intent(home, HomeActivity.class).putExtra("type", "order");
        back(home);
        assertTrue(home.isFinishing());
        HomeActivity linked = start(HomeActivity.class, link);
        awaitScreen(linked, MyOrderFragment.class);
        awaitLoaded();
        // After the deep link, back goes to the search screen rather than finishing.
        back(linked);
        awaitScreen(linked, SearchFragment.class);
        assertFalse(linked.isFinishing());
    }

    @Test
    public void homeWithoutANewArrivalStillLoads() {
        // Removes every NEW_ARRIVAL offer; the other rows must still load.
        server.store.offers.removeIf(offer -> offer.kind.equals("NEW_ARRIVAL"));
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        assertTrue(((RecyclerView) home.findViewById(R.id.recyclerViewBestSeller)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aHomeScreenThatCannotReachTheServerSaysSo() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // With the server stopped the next load fails and shows the error snackbar; awaitLoaded
        // then waits for loading to end.
        server.stop();
        drawerRow(home, 1).performClick();
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(home));
        awaitLoaded();
    }

    @Test
    public void comingBackHomeKeepsOneDrawerThatTheMenuButtonStillOpens() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // Going to a list and back rebuilds the home screen; one DrawerLayout must remain and the
        // menu button must still open it.
        click(home, R.id.textviewViewMore);
        awaitScreen(home, ProductListFragment.class);
        back(home);
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        assertEquals(1, drawers(home.findViewById(android.R.id.content)));
        drawerRow(home, 7).performClick();
        awaitScreen(home, MyAccountFragment.class);
    }

    @Test
    public void aBestSellerCardReboundFromAnUnratedToARatedProductShowsItsRating() {
        HomeActivity home = logIn();
        assertRatingShownAfterRebind(home);
        // Adds a product main and a priced product with no rating, reloads home through the
        // product list and back, and repeats the rebind check.
        Store.ProductMain main = new Store.ProductMain();
        main.id = 49;
        main.categoryId = 12;
        main.name = "Spare Cable";
        main.createdAt = "2026-01-01 10:00";
        Store.Product product = new Store.Product();
        product.id = 199;
        product.productMainId = 49;
        product.price = 99;
        server.store.productMains.add(main);
        server.store.products.add(product);
        click(home, R.id.textviewViewMore);
        awaitScreen(home, ProductListFragment.class);
        back(home);
        assertRatingShownAfterRebind(home);
    }

    /** Binds the card of the unrated second best seller to the rated first one, as scrolling the row reuses a card. */
    private static void assertRatingShownAfterRebind(HomeActivity home) {
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        // Position 1 is the unrated best seller in the fixture, so its rating view starts hidden.
        RecyclerView row = layOut(home.findViewById(R.id.recyclerViewBestSeller));
        RecyclerView.ViewHolder unrated = row.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, unrated.itemView.findViewById(R.id.textviewProductRatings).getVisibility());
        // Binding position 0's rated product into that same holder must make the rating view
        // visible again.
        row.getAdapter().bindViewHolder(unrated, 0);
        assertEquals(View.VISIBLE, unrated.itemView.findViewById(R.id.textviewProductRatings).getVisibility());
    }

    /** How many drawers the view holds, itself included. */
    private static int drawers(View view) {
        // Counts recursively; a view that is not a group adds only itself, and only if it is a
        // DrawerLayout.
        int count = view instanceof DrawerLayout ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += drawers(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** Gives the window what the window manager gives a shown window on a device: visibility and focus. */
    private static void showWindow(HomeActivity home) {
        ViewRootImpl root = home.getWindow().getDecorView().getViewRootImpl();
        // dispatchAppVisibility is hidden from apps, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        idle(0);
    }

    /** The text of that view in the first row of the list. */
    private static String rowText(RecyclerView row, int id) {
        // Uses child 0, the first laid-out row, which is adapter position 0 only while the row is
        // not scrolled.
        return ((TextView) row.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The badge BaseFragment.setCartBadge put on the home toolbar's cart icon, if any. */
    private static BadgeDrawable cartBadge(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The cart icon is a LayerDrawable whose ic_group_count layer holds the badge once set;
        // any other drawable there yields null.
        Drawable layer = ((LayerDrawable) toolbar.getMenu().findItem(R.id.cart).getIcon()).findDrawableByLayerId(R.id.ic_group_count);
        return layer instanceof BadgeDrawable ? (BadgeDrawable) layer : null;
    }

    /** Opens the drawer with the home toolbar's menu button, as a user does; returns the opened slider. */
    private static ViewGroup openDrawer(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Takes the content view's first child to be the DrawerLayout; the cast fails otherwise.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // At most 100 frames of 16 ms, about 1.6 s, for the slide to finish before the assertion.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            idle(16);
            // what drawing each frame does; Robolectric draws none
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer's last child is the slider holding header and rows.
        return (ViewGroup) drawer.getChildAt(drawer.getChildCount() - 1);
    }

    /** The drawer's row at that position (the header is position 0), to be tapped. */
    private static View drawerRow(HomeActivity home, int position) {
        RecyclerView rows = openDrawer(home).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Scrolls first so the row has a bound holder; findViewHolderForAdapterPosition returns
        // null for a position not laid out.
        rows.scrollToPosition(position);
        idle(0);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets Dexter's activity ask for the permission and answers as the system dialog does. */
    private static void answerPermission(HomeActivity home, int result) {
        Intent ask = awaitStarted(home);
        // The app's permission request starts Dexter's activity, which is then run by hand.
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = start(DexterActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Dexter's activity in turn starts the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, awaitStarted(dexter).getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application before the callback makes a later permission
            // check in the app pass.
            shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivers the answer as the system dialog would, with one result for the one permission.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        idle(0);
    }

    /** Taps the banner the home slider shows first. */
    private static void tapBanner(HomeActivity home) {
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        ViewGroup pager = home.findViewById(R.id.viewPagerBanner);
        // The pager adds its pages after loading, so the test waits for a first child.
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.imageBanner).performClick();
    }
}
