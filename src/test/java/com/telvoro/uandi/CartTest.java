/*
 * Exercises the cart screens through HomeActivity while tests change server.store directly to set
 * quantities and stock and to add lines. cart() logs in as the seeded customer, whose cart holds
 * product 102 at ₹199 once, and opens the cart. row waits until a RecyclerView row is bound,
 * remove answers the delete dialog, and addressForm moves on to the filled address form. Each test
 * pairs what the screen shows with the store's state afterwards.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.AddAddressFragment;
import app.shop.ui.CartFragment;
import app.shop.ui.DeliveryFragment;
import app.shop.ui.MyAccountFragment;
import app.shop.ui.MyAddressFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.SearchFragment;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The cart: its items and total, quantities, remove, move to the wishlist, and on to the delivery address. */
public class CartTest extends ShopTest {

    /** Picks a row of the home screen's drawer. */
    static void drawer(HomeActivity home, String row) {
        // The drawer is used only once the search screen is showing.
        awaitScreen(home, SearchFragment.class);
        drawerRow(home, row).performClick();
    }

    /** Logs in and opens the cart from the drawer: the seeded customer has product 102 (₹199) once in it. */
    static HomeActivity cart() {
        HomeActivity home = logIn();
        drawer(home, "My Cart");
        awaitScreen(home, CartFragment.class);
        awaitLoaded();
        return home;
    }

    /** A view of the list's row at that position, once the row is shown. */
    static View row(Activity activity, int list, int position, int view) {
        RecyclerView rows = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null until the row has been laid out, so the
        // row is awaited before any of its views is read.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    static String rowText(Activity activity, int list, int position, int view) {
        return ((android.widget.TextView) row(activity, list, position, view)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    /** Taps a row's delete icon and answers the confirm dialog with OK or Cancel. */
    static void remove(Activity activity, int list, boolean ok) {
        tap(row(activity, list, 0, R.id.ivDelete));
        // The latest dialog is the confirm dialog opened by the delete tap; btnCancle is its
        // cancel button's id as spelled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(ok ? R.id.btnOk : R.id.btnCancle));
        await(() -> !dialog.isShowing());
    }

    static void awaitEmptyCart(HomeActivity home) {
        awaitScreen(home, CartFragment.class);
        // The cart is empty when no_item_layout is visible.
        await(() -> home.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
    }

    /** From the cart's Continue to the address form, once the saved address has filled it. */
    static AddAddressFragment addressForm(HomeActivity home) {
        click(home, R.id.btnContinnue);
        AddAddressFragment form = awaitScreen(home, AddAddressFragment.class);
        // A non-empty phone field shows that the saved address has arrived and filled the form.
        await(() -> text(home, R.id.editTextPhoneNumber).length() > 0);
        return form;
    }

    @Test
    public void aProductAddedFromItsPageIsListedInTheCartWithTheTotal() {
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        // The first best-seller is opened from its card and added once more, so the cart lists the
        // seeded line and the new one, with a total of 199 + 199 = ₹398.
        tap(row(home, R.id.recyclerViewBestSeller, 0, R.id.cardViewProducts));
        ProductDetailFragment detail = awaitScreen(home, ProductDetailFragment.class);
        awaitLoaded();
        click(home, R.id.btnAddToCart);
        assertEquals("Successfully Added to cart", awaitSnackbar(home));
        ((Toolbar) detail.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.cart, 0);
        awaitScreen(home, CartFragment.class);
        awaitLoaded();
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerViewCart)).getAdapter().getItemCount());
        assertEquals("USB-C Cable 1m", rowText(home, R.id.recyclerViewCart, 1, R.id.tvProductName));
        assertEquals("₹199", rowText(home, R.id.recyclerViewCart, 1, R.id.tvProductPrice));
        assertEquals("1", rowText(home, R.id.recyclerViewCart, 1, R.id.count));
        assertEquals("₹398", text(home, R.id.tvTotalPrice));
    }

    @Test
    public void anEmptyCartShowsItsEmptyStateWhoseButtonGoesHome() {
        // This customer's cart is empty, so the empty state shows instead of the list.
        HomeActivity home = logIn("9123456780", "ravi12345");
        drawer(home, "My Cart");
        awaitEmptyCart(home);
        assertEquals(View.GONE, home.findViewById(R.id.cart_layout).getVisibility());
        click(home, R.id.no_item_button);
        assertEquals(HomeActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
        // Leaving the empty state starts HomeActivity again and finishes the current one.
        assertTrue(home.isFinishing());
    }

    @Test
    public void plusAndMinusChangeTheQuantityOnTheServerUpToTenAndTheStock() {
        // Set before the screen loads, quantity 9 gives 9 × 199 = ₹1791. Plus brings it to 10 ×
        // 199 = ₹1990, a further plus is refused at the limit of 10, and minus returns it to
        // ₹1791. With the stock lowered to 9, plus is refused with the stock message.
        server.store.cart.get(0).quantity = 9;
        HomeActivity home = cart();
        assertEquals("₹1791", text(home, R.id.tvTotalPrice));
        tap(row(home, R.id.recyclerViewCart, 0, R.id.plus));
        awaitLoaded();
        await(() -> text(home, R.id.tvTotalPrice).equals("₹1990"));
        assertEquals("10", rowText(home, R.id.recyclerViewCart, 0, R.id.count));
        assertEquals(10, server.store.cart.get(0).quantity);
        tap(row(home, R.id.recyclerViewCart, 0, R.id.plus));
        assertEquals("Max 10 Product Quantity Allowed", awaitToast());
        assertEquals(10, server.store.cart.get(0).quantity);
        tap(row(home, R.id.recyclerViewCart, 0, R.id.minus));
        awaitLoaded();
        await(() -> text(home, R.id.tvTotalPrice).equals("₹1791"));
        assertEquals("9", rowText(home, R.id.recyclerViewCart, 0, R.id.count));
        assertEquals(9, server.store.cart.get(0).quantity);
        server.store.product(102).stock = 9;
        ShadowToast.reset();
        tap(row(home, R.id.recyclerViewCart, 0, R.id.plus));
        assertEquals("Only 9 left in stock", awaitToast());
        assertEquals("9", rowText(home, R.id.recyclerViewCart, 0, R.id.count));
    }

    @Test
    public void minusThatTheServerRefusesShowsWhy() {
        server.store.cart.get(0).quantity = 3;
        HomeActivity home = cart();
        synchronized (server.store) { // the stock fell and the cart was changed elsewhere
            // Once the screen shows quantity 3, the store is changed to quantity 1 and stock 1, so
            // the minus tap is refused with the stock message and the row still reads 3.
            server.store.cart.get(0).quantity = 1;
            server.store.product(102).stock = 1;
        }
        tap(row(home, R.id.recyclerViewCart, 0, R.id.minus));
        assertEquals("Only 1 left in stock", awaitToast());
        awaitLoaded();
        assertEquals("3", rowText(home, R.id.recyclerViewCart, 0, R.id.count));
    }

    @Test
    public void removingAsksFirstAndTheLastItemLeavesTheEmptyCart() {
        HomeActivity home = cart();
        // Cancel leaves the line in the store; OK removes the only line and the empty state
        // follows.
        remove(home, R.id.recyclerViewCart, false);
        assertEquals(1, server.store.cartOf(1).size());
        remove(home, R.id.recyclerViewCart, true);
        awaitEmptyCart(home);
        assertEquals(0, server.store.cartOf(1).size());
    }

    @Test
    public void itemsMoveToTheWishlistOneAfterTheOther() {
        // A second line, for product 103, is added to customer 1's cart before it loads, so the
        // cart shows two rows.
        Store.CartLine line = new Store.CartLine();
        line.id = 9002;
        line.customerId = 1;
        line.productId = 103;
        line.quantity = 1;
        server.store.cart.add(line);
        HomeActivity home = cart();
        // Row 0 is moved twice: after the first move one line is left, and that line then becomes
        // row 0.
        tap(row(home, R.id.recyclerViewCart, 0, R.id.textviewAddtocart));
        assertEquals("Added To Wishlist", awaitToast());
        awaitLoaded();
        assertEquals(1, server.store.cartOf(1).size());
        // Clearing the recorded toasts makes sure the second toast read comes from the second
        // move.
        ShadowToast.reset();
        tap(row(home, R.id.recyclerViewCart, 0, R.id.textviewAddtocart));
        assertEquals("Added To Wishlist", awaitToast());
        assertTrue(server.store.inWishlist(1, 102));
        assertTrue(server.store.inWishlist(1, 103));
        assertEquals(0, server.store.cartOf(1).size());
        awaitEmptyCart(home);
    }

    @Test
    public void continueOpensTheAddressFormFilledFromTheServerAndSavingGoesToDelivery() {
        HomeActivity home = cart();
        addressForm(home);
        assertEquals("Asha", text(home, R.id.editTextName));
        assertEquals("Kumar", text(home, R.id.editTextLastName));
        assertEquals("12 MG Road", text(home, R.id.editTextHouseNo));
        assertEquals("Near City Park", text(home, R.id.editTextlandmark));
        assertEquals("Pune", text(home, R.id.editTextCity));
        assertEquals("Maharashtra", text(home, R.id.editTextState));
        assertEquals("411001", text(home, R.id.editTextPincode));
        assertEquals(MOBILE, text(home, R.id.editTextPhoneNumber));
        click(home, R.id.btnSaveAddress);
        // Saving the filled form opens the delivery screen with that address.
        assertEquals("Asha", awaitScreen(home, DeliveryFragment.class).address.firstName);
    }

    @Test
    public void theAddressFormRefusesEmptyFieldsAWrongPhoneOrPincode() {
        HomeActivity home = cart();
        addressForm(home);
        // A leading space is enough to fail the first-name check.
        type(home, R.id.editTextName, " Asha");
        click(home, R.id.btnSaveAddress);
        assertEquals("Please Enter First Name", error(home, R.id.textInputName));
        type(home, R.id.editTextName, "Asha");
        type(home, R.id.editTextCity, "");
        click(home, R.id.btnSaveAddress);
        // Fixing a field clears its error on the next submit.
        assertNull(error(home, R.id.textInputName));
        assertEquals("Please enter city", error(home, R.id.textInputCity));
        type(home, R.id.editTextCity, "Pune");
        type(home, R.id.editTextPhoneNumber, "987654321");
        click(home, R.id.btnSaveAddress);
        assertEquals("Please Enter Valid Phone number (10 Digit)", error(home, R.id.textInputPhoneNumber));
        // With a 10-digit phone and a 5-digit pincode, the pincode error is the one reported.
        type(home, R.id.editTextPhoneNumber, "1234567890");
        type(home, R.id.editTextPincode, "41100");
        click(home, R.id.btnSaveAddress);
        assertEquals("Please Enter Valid Pincode (6 Digit)", error(home, R.id.textInputPincode));
        type(home, R.id.editTextPincode, "411 001");
        // Typing "411 001" leaves the pincode field empty, so the field does not accept it.
        assertEquals("", text(home, R.id.editTextPincode));
        type(home, R.id.editTextPincode, "411001");
        click(home, R.id.btnSaveAddress);
        // With a valid pincode, "1234567890" is still refused by a second phone check, even though
        // it has 10 digits.
        assertEquals("Please Enter Valid Phone Number", error(home, R.id.textInputPhoneNumber));
        // After a refusal the form is still the screen shown.
        assertTrue(shown(home) instanceof AddAddressFragment);
    }

    @Test
    public void myAddressOpensTheAddressForm() {
        HomeActivity home = logIn();
        drawer(home, "My Account");
        awaitScreen(home, MyAccountFragment.class);
        click(home, R.id.ViewAddress);
        awaitScreen(home, MyAddressFragment.class);
        // From My Address, the LinearLayout opens the address form, which fills in with the saved
        // house number.
        click(home, R.id.LinearLayout);
        awaitScreen(home, AddAddressFragment.class);
        await(() -> text(home, R.id.editTextHouseNo).equals("12 MG Road"));
    }
}
