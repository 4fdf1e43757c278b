/*
 * Drives the shop app under Robolectric from the cart to an order's result screen, against an
 * in-process test server whose Store each test reads and changes directly. checkout() and
 * checkoutOf597() build on CartTest's cart and address helpers to reach DeliveryFragment with its
 * totals loaded. The tests then tap quantity, coupon, payment and continue controls and compare
 * what is shown with the server's cart and order list. Online payments go through pay(), which
 * reads the form captured by PostingWebView and hands the PaymentGateway's answer back to the
 * app's own web view client. Order counts of 6 before and 7 after a new order show the store
 * starts each test with six orders.
 */
package com.telvoro.uandi;

import static com.telvoro.uandi.CartTest.remove;
import static com.telvoro.uandi.CartTest.row;
import static com.telvoro.uandi.CartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.AddAddressFragment;
import app.shop.ui.CouponCodeListFragment;
import app.shop.ui.DeliveryFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.dialog.LoadingDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import server.PaymentGateway;
import server.Store;

/** Checkout: items and totals, quantities, coupons, the payment method, and the order by cash or online. */
@Config(shadows = CheckoutTest.PostingWebView.class)
public class CheckoutTest extends ShopTest {

    /** Keeps the page and the form the app posts from its web view, which Robolectric's web view drops. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both are null until postUrl runs; pay() polls form to learn that the page has been
         * posted.
         */
        String url, form;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            // Decoded as UTF-8 so the gateway gets the form as text.
            form = new String(postData, StandardCharsets.UTF_8);
        }
    }

    /** From the cart through the saved address to checkout, once its totals are shown. */
    static HomeActivity checkout() {
        // CartTest.cart() leaves one cart line, product 102 at Rs.199, as the first test's
        // assertions show.
        HomeActivity home = CartTest.cart();
        CartTest.addressForm(home);
        click(home, R.id.btnSaveAddress);
        awaitScreen(home, DeliveryFragment.class);
        // The totals arrive after the fragment shows, so the wait is on the total's text; any
        // "Rs." value ends it.
        await(() -> text(home, R.id.tvTotalPriceValue).startsWith("Rs."));
        return home;
    }

    /** Checkout with product 102 three times in the cart: ₹597, over the coupons' minimum and free of delivery. */
    HomeActivity checkoutOf597() {
        // Set on the server before checkout loads the cart, so the app sees 3 × 199 = 597 with no
        // delivery charge, against Rs.50 delivery for a single item.
        server.store.cart.get(0).quantity = 3;
        HomeActivity home = checkout();
        assertEquals("Rs.597.0", text(home, R.id.tvTotalPriceValue));
        return home;
    }

    static void applyCoupon(HomeActivity home, String code) {
        // Clears earlier toasts so awaitToast returns this apply's message and not one from
        // before.
        ShadowToast.reset();
        type(home, R.id.editTextCoupon, code);
        click(home, R.id.btnApplyCoupon);
    }

    static String orderIdShown(Intent result) {
        // Checks the success layout before reading the id, so a cancelled result fails here and
        // not at the id.
        SuccessOrderActivity done = start(SuccessOrderActivity.class, result);
        assertEquals(View.VISIBLE, done.findViewById(R.id.constraint_layout_Success).getVisibility());
        return text(done, R.id.tvOrderID);
    }

    private Store.Order lastOrder() {
        // The order placed most recently; it throws if the list is empty.
        return server.store.orders.get(server.store.orders.size() - 1);
    }

    @Test
    public void checkoutShowsTheItemsSubtotalDeliveryChargeAndTotal() {
        HomeActivity home = checkout();
        // One row: the single cart line.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recyclerViewItems)).getAdapter().getItemCount());
        assertEquals("USB-C Cable 1m", CartTest.rowText(home, R.id.recyclerViewItems, 0, R.id.tvProductName));
        assertEquals("Rs.199", text(home, R.id.tvPriceValue));
        // Subtotal 199 plus delivery 50 gives 249; subtotal and delivery have no decimal, totals
        // show one decimal, and FinalPrice uses the ₹ sign.
        assertEquals("Rs.50", text(home, R.id.tvDeliveryPriceValue));
        assertEquals("Rs.249.0", text(home, R.id.tvTotalPriceValue));
        assertEquals("₹249.0", text(home, R.id.FinalPrice));
    }

    @Test
    public void quantityAndRemoveAtCheckoutChangeTheServersCartAndTheTotals() {
        HomeActivity home = checkout();
        // Plus takes the quantity from 1 to 2: subtotal 2 × 199 = 398, total 398 + 50 = 448.
        tap(row(home, R.id.recyclerViewItems, 0, R.id.plus));
        awaitLoaded();
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.448.0"));
        assertEquals("Rs.398", text(home, R.id.tvPriceValue));
        assertEquals(2, server.store.cart.get(0).quantity);
        tap(row(home, R.id.recyclerViewItems, 0, R.id.minus));
        awaitLoaded();
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.249.0"));
        // Minus at quantity 1 opens no loading dialog and leaves both the shown count and the
        // server's quantity at 1.
        tap(row(home, R.id.recyclerViewItems, 0, R.id.minus));
        assertNull(LoadingDialog.dialog);
        assertEquals("1", CartTest.rowText(home, R.id.recyclerViewItems, 0, R.id.count));
        assertEquals(1, server.store.cart.get(0).quantity);
        // With false the server's cart keeps its line; with true it is emptied and the screen
        // shows the empty cart.
        remove(home, R.id.recyclerViewItems, false);
        assertEquals(1, server.store.cartOf(1).size());
        remove(home, R.id.recyclerViewItems, true);
        CartTest.awaitEmptyCart(home);
        assertEquals(0, server.store.cartOf(1).size());
    }

    @Test
    public void aTypedCouponIsVerifiedByTheServerAndTakenOffTheOrder() {
        HomeActivity home = checkoutOf597();
        // Typed in lower case; the order below records it as SAVE50.
        applyCoupon(home, "save50");
        assertEquals("Coupon Code Applied Successfully", awaitToast());
        assertEquals("Rs.50.0", text(home, R.id.tvCouponCodeValue));
        // 597 − 50 = 547.
        assertEquals("Rs.547.0", text(home, R.id.tvTotalPriceValue));
        click(home, R.id.btnContinnue);
        awaitStarted(home);
        assertEquals("SAVE50", lastOrder().couponCode);
        assertEquals(547, lastOrder().payable);
    }

    @Test
    public void anInvalidOrEmptyCouponShowsWhyAndRemovesTheDiscount() {
        HomeActivity home = checkoutOf597();
        // For a refused code and for an empty box, SAVE50 is applied first (547), then the second
        // code must show its own message, put the total back to 597 and show a Rs.0 discount.
        for (String code : new String[] {"WELCOME100", ""}) {
            applyCoupon(home, "SAVE50");
            await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.547.0"));
            applyCoupon(home, code);
            assertEquals(code.isEmpty() ? "Please Enter Coupon Code" : "Coupon already used", awaitToast());
            await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.597.0"));
            assertEquals("Rs.0", text(home, R.id.tvCouponCodeValue));
        }
        // The loop's last apply was the empty one, so the order carries no coupon.
        click(home, R.id.btnContinnue);
        awaitStarted(home);
        assertNull(lastOrder().couponCode);
    }

    @Test
    public void aCouponLeftOnAnEarlierVisitToCheckoutIsNotSentWithTheOrder() {
        HomeActivity home = checkoutOf597();
        applyCoupon(home, "SAVE50");
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.547.0"));
        // Back to the address screen and saving again reloads checkout at 597; the order must
        // match it, with no coupon and payable 597.
        back(home);
        awaitScreen(home, AddAddressFragment.class);
        click(home, R.id.btnSaveAddress);
        awaitScreen(home, DeliveryFragment.class);
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.597.0"));
        click(home, R.id.btnContinnue);
        awaitStarted(home);
        assertNull(lastOrder().couponCode);
        assertEquals(597, lastOrder().payable);
    }

    @Test
    public void minusThatTheServerRefusesShowsWhyAndKeepsTheCoupon() {
        HomeActivity home = checkoutOf597();
        applyCoupon(home, "SAVE50");
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.547.0"));
        awaitLoaded();
        // The server now has quantity 1 and stock 1 while the screen still shows 3 and the Rs.50.0
        // discount.
        synchronized (server.store) { // the stock fell and the cart was changed elsewhere
            server.store.cart.get(0).quantity = 1;
            server.store.product(102).stock = 1;
        }
        ShadowToast.reset();
        tap(row(home, R.id.recyclerViewItems, 0, R.id.minus));
        // The server's refusal reaches the user as this toast.
        assertEquals("Only 1 left in stock", awaitToast());
        awaitLoaded();
        // After the refusal the row still shows 3 and the coupon's discount stays.
        assertEquals("3", CartTest.rowText(home, R.id.recyclerViewItems, 0, R.id.count));
        assertEquals("Rs.50.0", text(home, R.id.tvCouponCodeValue));
    }

    @Test
    public void theSystemCanRecreateTheScreenWhileTheCouponListIsShown() {
        HomeActivity home = checkout();
        click(home, R.id.tvViewCouponCode);
        awaitScreen(home, CouponCodeListFragment.class);
        awaitLoaded();
        // recreate() makes a new HomeActivity; the test waits for the static instance to change
        // and expects the new one on the search screen, not the coupon list.
        home.recreate();
        await(() -> HomeActivity.instance != home);
        awaitScreen((HomeActivity) HomeActivity.instance, SearchFragment.class);
    }

    @Test
    public void aCouponPickedFromTheListIsApplied() {
        HomeActivity home = checkoutOf597();
        click(home, R.id.tvViewCouponCode);
        awaitScreen(home, CouponCodeListFragment.class);
        // The list shows SAVE50 then TENOFF; Apply on the first returns to checkout with 50 taken
        // off 597.
        assertEquals("SAVE50", CartTest.rowText(home, R.id.recycleViewCouponCode, 0, R.id.CouponCodeName));
        assertEquals("TENOFF", CartTest.rowText(home, R.id.recycleViewCouponCode, 1, R.id.CouponCodeName));
        tap(row(home, R.id.recycleViewCouponCode, 0, R.id.Apply));
        awaitScreen(home, DeliveryFragment.class);
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.547.0"));
        assertEquals("Rs.50.0", text(home, R.id.tvCouponCodeValue));
    }

    @Test
    public void onlinePaymentAsksForTheEmailAndCashOnDeliveryDoesNot() {
        HomeActivity home = checkout();
        click(home, R.id.rbOnlinePayment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.textInputEmail).getVisibility());
        click(home, R.id.btnContinnue);
        assertEquals("Please Enter Email ", ((TextInputLayout) home.findViewById(R.id.textInputEmail)).getError().toString());
        // Still 6 orders: the missing email stops the order before any request.
        assertEquals(6, server.store.orders.size());
        click(home, R.id.rbCashOnDelivery);
        assertEquals(View.GONE, home.findViewById(R.id.textInputEmail).getVisibility());
    }

    @Test
    public void aCashOnDeliveryOrderTakesTheCartAndShowsItsId() {
        HomeActivity home = checkout();
        click(home, R.id.btnContinnue);
        Intent result = awaitStarted(home);
        // Placing the order finishes the home activity.
        assertTrue(home.isFinishing());
        Store.Order order = lastOrder();
        assertEquals("CashOnDelivery", order.paymentType);
        assertEquals(102, order.lines.get(0).productId);
        // A cash order's line has status 1; the online test sees 11 after an unpaid attempt and 1
        // once paid.
        assertEquals(1, order.lines.get(0).statusId);
        assertEquals("12 MG Road", order.address.get("Address"));
        // The order empties user 1's cart on the server.
        assertEquals(0, server.store.cartOf(1).size());
        assertEquals("Order Id: " + order.id, orderIdShown(result));
    }

    @Test
    public void continueBeforeThePricesHaveArrivedPlacesNoOrderUntilTheyHave() {
        HomeActivity home = CartTest.cart();
        CartTest.addressForm(home);
        synchronized (server.store) { // the server answers once the user has tapped
            click(home, R.id.btnSaveAddress);
            awaitScreen(home, DeliveryFragment.class);
            click(home, R.id.btnContinnue);
        }
        // Continue without prices shows the error and places no order; once the total arrives, the
        // second continue makes the seventh.
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(home));
        await(() -> text(home, R.id.tvTotalPriceValue).equals("Rs.249.0"));
        awaitLoaded();
        assertEquals(6, server.store.orders.size());
        click(home, R.id.btnContinnue);
        awaitStarted(home);
        assertEquals(7, server.store.orders.size());
    }

    @Test
    public void anOrderTheServerRefusesLeavesCheckoutWithAMessage() {
        HomeActivity home = checkout();
        // Emptying the server's cart after the totals are shown makes the server refuse the order,
        // so the count stays 6.
        server.store.cart.clear();
        click(home, R.id.btnContinnue);
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(home));
        assertEquals(6, server.store.orders.size());
    }

    /**
     * Opens the payment page as the order (or a retry) does and plays the gateway: its page loads, back is
     * refused there, then the gateway's answer to the posted form is handed to the app's web view client.
     */
    private Intent pay(Intent payment, PaymentGateway gateway) {
        WebViewActivity web = start(WebViewActivity.class, payment);
        WebView view = web.findViewById(R.id.webview);
        PostingWebView page = Shadow.extract(view);
        // Polls until the activity has posted its form to the page.
        await(() -> page.form != null);
        // The test server decrypts the activity's value to the amount and currency; 249.0 is the
        // one-item total.
        assertEquals("amount=249.0&currency=INR", server.decrypt(web.encryptedValue));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Reports the posted page as started, after which back must be refused.
        client.onPageStarted(view, page.url, null);
        web.onBackPressed();
        assertEquals("You Can't go Back from Here", ShadowToast.getTextOfLatestToast());
        // Handing the gateway's answer URL to the client as a new page is what makes the activity
        // finish and start the result screen returned below.
        client.onPageStarted(view, gateway.answer(page.form), null);
        assertTrue(web.isFinishing());
        return awaitStarted(web);
    }

    @Test
    public void anOnlineOrderIsCancelledUnlessTheGatewayIsPaid() {
        HomeActivity home = checkout();
        click(home, R.id.rbOnlinePayment);
        type(home, R.id.editTextEmail, "asha.k@example.in");
        click(home, R.id.btnContinnue);
        Intent payment = awaitStarted(home);
        Store.Order order = lastOrder();
        assertEquals("asha.k@example.in", order.email);
        PaymentGateway gateway = new PaymentGateway(server);
        // Unpaid, the result screen shows the cancel layout, hides the success one, and the order
        // line moves to status 11.
        SuccessOrderActivity cancelled = start(SuccessOrderActivity.class, pay(payment, gateway));
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.constraint_layout_Cancle).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.constraint_layout_Success).getVisibility());
        assertEquals(11, order.lines.get(0).statusId);
        // The same payment intent can be paid again; once paid, the same order shows success and
        // returns to status 1.
        gateway.paid = true;
        assertEquals("Order Id: " + order.id, orderIdShown(pay(payment, gateway)));
        assertEquals(1, order.lines.get(0).statusId);
    }

    @Test
    public void aPaymentTheServerHasNoKeyForShowsAnErrorWhoseOkLeaves() {
        // Sets the static order id and starts payment with an empty intent, skipping checkout
        // entirely.
        DeliveryFragment.orderId = "1001";
        WebViewActivity web = start(WebViewActivity.class, new Intent());
        awaitLoaded();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something Went Wrong. Please Try Again", shadowOf(dialog).getMessage().toString());
        // OK on the error dialog finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(web.isFinishing());
    }

    @Test
    public void backBeforeThePaymentPageHasLoadedIsRefused() {
        DeliveryFragment.orderId = "1001";
        WebViewActivity web = start(WebViewActivity.class, new Intent());
        // Back is refused straight after start, before any page has loaded.
        web.onBackPressed();
        assertEquals("You Can't go Back from Here", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
    }

    @Test
    public void theResultScreensButtonsAndBackReturnHome() {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), SuccessOrderActivity.class).putExtra("OrderId", "1001");
        // 0 stands for the back key; every way must start HomeActivity with only
        // FLAG_ACTIVITY_CLEAR_TOP set and finish the result screen.
        for (int way : new int[] {R.id.btnHome, R.id.btnOrder, 0}) {
            SuccessOrderActivity done = start(SuccessOrderActivity.class, result);
            if (way == 0) {
                done.onBackPressed();
            } else {
                click(done, way);
            }
            Intent home = awaitStarted(done);
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
            assertTrue(done.isFinishing());
        }
    }
}
