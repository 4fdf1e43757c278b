/*
 * Exercises the wishlist, the notification list and incoming push messages. openFromDrawer, which
 * SupportTicketTest also uses, logs in and opens a drawer page; remove works a row's delete button
 * and its confirm dialog, open taps a notification row, and push and tap run the app's
 * PushMessagingService under Robolectric and start HomeActivity from the posted notification.
 * Tests change the test server's store (wishlist, notifications) before opening a page and check
 * both what the screen shows and what the store holds afterwards.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.main.PushMessagingService;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.NotificationFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.WishListFragment;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class WishlistNotificationTest extends ShopTest {

    /** Logs in and picks the drawer row with that name on the home screen. */
    static HomeActivity openFromDrawer(String row) {
        // Waiting for SearchFragment first means the home screen and its drawer are in place
        // before a row is looked up; the idle runs the work the click posted.
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        drawerRow(home, row).performClick();
        idle(0);
        return home;
    }

    @Test
    public void theWishlistShowsTheServersItemsAndAnEmptyOneLeadsHome() {
        HomeActivity home = openFromDrawer("My Wishlist");
        RecyclerView rows = awaitRows(awaitScreen(home, WishListFragment.class).getWishListRecycler(), 1);
        // The store's wishlist for customer 1 starts with this single product.
        assertEquals("Bluetooth Speaker", rowText(rows, 0, R.id.tvProductName));
        assertEquals("\u20B91499", rowText(rows, 0, R.id.tvProductPrice));

        // Clearing the store and reopening the page must give the empty state, whose button leads
        // back to search.
        server.store.wishlist.clear();
        drawerRow(home, "My Wishlist").performClick();
        idle(0);
        await(() -> text(home, R.id.no_item_text_view).equals("No item in wishlist"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_item_layout).getVisibility());
        click(home, R.id.no_item_button);
        awaitScreen(home, SearchFragment.class);
    }

    /** Adds an unrated product to the customer's wishlist: the server sends its Star as null. */
    void addUnratedCaseToWishlist() {
        Store.WishlistEntry entry = new Store.WishlistEntry();
        entry.customerId = 1;
        entry.productId = 106;
        server.store.wishlist.add(entry);
    }

    @Test
    public void aWishlistItemOpensItsProductEvenWhenUnrated() {
        addUnratedCaseToWishlist();
        HomeActivity home = openFromDrawer("My Wishlist");
        // The added unrated entry appears first, at row 0, and its null rating shows as blank text
        // rather than failing the row.
        RecyclerView rows = awaitRows(awaitScreen(home, WishListFragment.class).getWishListRecycler(), 2);
        assertEquals("", rowText(rows, 0, R.id.tvProductRating));
        rows.getChildAt(0).findViewById(R.id.cardViewProductList).performClick();
        awaitScreen(home, ProductDetailFragment.class);
        await(() -> text(home, R.id.tvProductName).equals("Silicone Case"));
        // Opening a product from the wishlist records its id in AppConstants.productId.
        assertEquals(106, AppConstants.productId);
    }

    /**
     * Always acts on the first row: taps its delete icon, then the button with id confirm in the
     * newest dialog (cancel or OK), and idles so the outcome is applied.
     */
    static void remove(RecyclerView rows, int confirm) {
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(confirm).performClick();
        idle(0);
    }

    @Test
    public void itemsAreRemovedAfterTheConfirmAndTheLastLeavesTheEmptyWishlist() {
        addUnratedCaseToWishlist();
        HomeActivity home = openFromDrawer("My Wishlist");
        RecyclerView rows = awaitRows(awaitScreen(home, WishListFragment.class).getWishListRecycler(), 2);
        remove(rows, R.id.btnCancle);
        // Cancel keeps both entries in the store.
        assertEquals(2, server.store.wishlist.size());

        // OK removes row 0, the case (106), leaving only the speaker (112) on screen and in the
        // store.
        remove(rows, R.id.btnOk);
        awaitRows(rows, 1);
        assertEquals("Bluetooth Speaker", rowText(rows, 0, R.id.tvProductName));
        assertEquals(112, server.store.wishlist.get(0).productId);

        remove(rows, R.id.btnOk);
        // Removing the last item must switch to the same empty state as an empty wishlist from the
        // server.
        await(() -> text(home, R.id.no_item_text_view).equals("No item in wishlist"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_item_layout).getVisibility());
        assertTrue(server.store.wishlist.isEmpty());
    }

    @Test
    public void aHeartThatCannotTakeTheProductOutSaysSoAndHidesTheLoader() {
        Store.WishlistEntry entry = new Store.WishlistEntry();
        entry.customerId = 1;
        entry.productId = 109;
        // Puts product 109 on the wishlist before log-in, so a heart in the featured list refers
        // to an entry that can be taken out.
        server.store.wishlist.add(entry);
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        click(home, R.id.textviewViewMoreFeaturedProduct);
        RecyclerView rows = awaitScreen(home, ProductListFragment.class).getView().findViewById(R.id.rvProductList);
        awaitLoaded();
        // layOut is applied before counting so the recycler has created its child rows; the test
        // waits for three.
        await(() -> layOut(rows).getChildCount() == 3);
        server.stop();
        // The server is stopped before the tap so the request fails, and earlier toasts are
        // cleared so only this failure's toast is read.
        ShadowToast.reset();
        rows.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        assertEquals("Something Went Wrong. Please Try Again", awaitToast());
        awaitAnswers();
        // After the failed answer the loader must be gone, with no dialog left in
        // LoadingDialog.dialog.
        assertNull(LoadingDialog.dialog);
    }

    @Test
    public void notificationsShowTheServersListOrSayThereAreNone() {
        HomeActivity home = openFromDrawer("Notifications");
        RecyclerView rows = awaitRows(NotificationFragment.getRecyclerView(awaitScreen(home, NotificationFragment.class)), 5);
        assertEquals("Your order #1002 has shipped", rowText(rows, 0, R.id.textviewNotification));
        // The store holds five notifications, newest first in this order.
        assertEquals("Welcome to the shop!", rowText(rows, 4, R.id.textviewNotification));

        server.store.notifications.clear();
        ShadowToast.reset();
        drawerRow(home, "Notifications").performClick();
        assertEquals("No Notification Found", awaitToast());
    }

    @Test
    public void aNotificationOpensItsTargetByType() {
        HomeActivity home = logIn();
        Toolbar toolbar = awaitScreen(home, SearchFragment.class).getView().findViewById(R.id.toolbar);
        // Opens the list through the toolbar's notification item instead of the drawer.
        toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        // The last notification has no type: it opens nothing.
        awaitRows(NotificationFragment.getRecyclerView(awaitScreen(home, NotificationFragment.class)), 5).getChildAt(4).findViewById(R.id.notificationCardView).performClick();
        idle(0);
        // The untyped row leaves the list on screen.
        assertTrue(shown(home) instanceof NotificationFragment);

        // Rows 0 to 3 open, in order, the order list, a product (Wireless Earbuds), category 17's
        // product list, and the "summer-sale" offer list.
        open(home, 0, MyOrderFragment.class);
        open(home, 1, ProductDetailFragment.class);
        await(() -> text(home, R.id.tvProductName).equals("Wireless Earbuds"));
        open(home, 2, ProductListFragment.class);
        assertEquals(17, AppConstants.categoryId);
        open(home, 3, ProductListFragment.class);
        assertEquals("summer-sale", shown(home).getArguments().getString("Slug"));
    }

    /** Goes back to the notification list, taps its row and waits for the screen the row opens. */
    static void open(HomeActivity home, int row, Class<? extends Fragment> target) {
        // On the first call the list is already shown; on later calls the previous target is still
        // on screen, so one back returns to the list.
        if (!(shown(home) instanceof NotificationFragment)) {
            back(home);
        }
        RecyclerView rows = awaitRows(NotificationFragment.getRecyclerView(awaitScreen(home, NotificationFragment.class)), 5);
        rows.getChildAt(row).findViewById(R.id.notificationCardView).performClick();
        awaitScreen(home, target);
        // Letting the target's requests finish keeps them from running into the next step.
        awaitAnswers();
    }

    /** Delivers a push message to the app's messaging service as the push service does; returns what it posted. */
    static Notification push(String type, String id, String image, int notificationId) {
        // The message text embeds the type, which the wait below matches, so pushes that reuse one
        // notification id can still be told apart.
        Intent message = new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("title", "U&I")
                .putExtra("message", "News: " + type).putExtra("type", type).putExtra("id", id)
                .putExtra("productmainid", "45").putExtra("image", image);
        // startCommand delivers the MESSAGING_EVENT intent to the service as the push library
        // would.
        Robolectric.buildService(PushMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for this push's text under the given id, not just for any notification there,
        // because id 100 is used by several pushes and an earlier one would otherwise satisfy the
        // wait.
        await(() -> shadowOf(manager).getNotification(notificationId) != null && ("News: " + type)
                .equals(shadowOf(manager).getNotification(notificationId).extras.getString(Notification.EXTRA_TEXT)));
        return shadowOf(manager).getNotification(notificationId);
    }

    /** Taps the notification: starts the HomeActivity it holds and waits for the target screen. */
    static HomeActivity tap(Notification posted, Class<? extends Fragment> target) {
        // The shadow of the content PendingIntent yields the intent it would start, and that
        // intent starts HomeActivity here.
        HomeActivity home = start(HomeActivity.class, shadowOf(posted.contentIntent).getSavedIntent());
        awaitScreen(home, target);
        return home;
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensItsTargetUntilTheAppIsOpened() {
        logIn();
        Notification withPicture = push("product", "112", "http://api.store.example/images/p112.png", 101);
        // An image that loads gives a big-picture notification posted under id 101.
        assertEquals("android.app.Notification$BigPictureStyle", withPicture.extras.getString(Notification.EXTRA_TEMPLATE));
        HomeActivity home = tap(withPicture, ProductDetailFragment.class);
        await(() -> text(home, R.id.tvProductName).equals("Bluetooth Speaker"));

        Notification pictureMissing = push("order", "1002", "http://api.store.example/no-such-picture.png", 100);
        // An image that cannot be fetched falls back to the inbox style under id 100.
        assertEquals("android.app.Notification$InboxStyle", pictureMissing.extras.getString(Notification.EXTRA_TEMPLATE));
        tap(pictureMissing, MyOrderFragment.class);
        tap(push("category", "17", null, 100), ProductListFragment.class);
        assertEquals(17, AppConstants.categoryId);
        assertEquals("summer-sale", shown(tap(push("offer", "summer-sale", null, 100), ProductListFragment.class))
                .getArguments().getString("Slug"));

        // A NEW_TOKEN intent must save the token in the "ah_firebase" preferences under "regId"
        // and in MainActivity.registrationId.
        Robolectric.buildService(PushMessagingService.class,
                new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "token-2")).create().startCommand(0, 2);
        await(() -> "token-2".equals(RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).getString("regId", null)));
        assertEquals("token-2", MainActivity.registrationId);

        // Opening the app must clear every notification posted above.
        launch();
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
