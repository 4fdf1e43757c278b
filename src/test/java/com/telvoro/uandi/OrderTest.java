/*
 * Drives the order screens end to end under Robolectric and checks both what they show and what
 * the test server's store holds afterwards. Most tests start with myOrders, which logs in and
 * opens the order list, then use detail to open one line by a row text. From there they tap an
 * action and await the next screen, dialog, snackbar or started intent before asserting. The
 * helpers texts and row work as a pair: texts yields one entry per laid-out row, so row can use an
 * index from it as a child index. The store's orders, lines, scans, cart, invoices, reviews and
 * uploads are read through server.store, and some tests edit them before logging in.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.AddReviewFragment;
import app.shop.ui.CancelOrderFragment;
import app.shop.ui.CartFragment;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.OrderDetailFragment;
import app.shop.ui.OrderSummaryFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.TrackingFragment;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/** My orders, an order's detail and summary, tracking, cancel, re-order, payment, invoice and review. */
@Config(qualifiers = "w411dp-h1600dp")
public class OrderTest extends ShopTest {

    /** Logs in and opens "My Order" from the home screen's drawer. */
    private static HomeActivity myOrders(String mobile, String password) {
        // Each step waits for its screen and for loading to finish before the next tap, so the
        // drawer opens only after the home data has loaded.
        HomeActivity home = logIn(mobile, password);
        awaitScreen(home, SearchFragment.class);
        awaitLoaded();
        drawerRow(home, "My Order").performClick();
        awaitScreen(home, MyOrderFragment.class);
        awaitLoaded();
        return home;
    }

    /** Opens the detail of the order line whose row shows that text and waits for its data. */
    private static OrderDetailFragment detail(HomeActivity home, int textId, String text) {
        // Tests call this again right after back(home), so it first waits for the list to return.
        awaitScreen(home, MyOrderFragment.class);
        // Rows are matched by the text of one view, so callers can pick a line by product name or,
        // with tvProductPrice, by its status text.
        row(home.findViewById(R.id.recyclerViewOrder), textId, text).performClick();
        OrderDetailFragment detail = awaitScreen(home, OrderDetailFragment.class);
        // orderNumber is set once the detail's data has arrived, and the short idle after it runs
        // before callers read the views.
        await(() -> detail.orderNumber != null);
        idle(100);
        return detail;
    }

    private static OrderDetailFragment detail(HomeActivity home, String productName) {
        return detail(home, R.id.tvProductName, productName);
    }

    private static OrderDetailFragment detail(String productName) {
        return detail(myOrders(MOBILE, PASSWORD), productName);
    }

    /**
     * Waits until a laid-out row shows the text, then uses its position in texts() directly as a
     * child index. With duplicate texts the first row wins, so of the two "Order Delivered" rows
     * the earlier one is returned.
     */
    private static View row(RecyclerView list, int textId, String text) {
        await(() -> texts(list, textId).contains(text));
        return list.getChildAt(texts(list, textId).indexOf(text));
    }

    /**
     * Only rows the RecyclerView has laid out as children are read, not the whole adapter; the
     * class's tall screen qualifier lets more rows lay out at once.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // A row lacking the view adds an empty string instead of being skipped, which keeps
            // list indexes equal to child indexes.
            texts.add(view == null ? "" : view.getText().toString());
        }
        return texts;
    }

    private static boolean shows(Activity activity, int id) {
        // The id must exist in the activity's views; invisible and gone both count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The ids of the detail's action buttons that show. */
    private static List<Integer> actions(Activity activity) {
        List<Integer> shown = new ArrayList<>();
        // The array order fixes the order of the returned list, and tests compare that list with
        // assertEquals, so their expected lists follow this order.
        for (int id : new int[] {R.id.btnTrackOrder, R.id.CancledOrder, R.id.tvCancleOrder, R.id.btnRetryPayment, R.id.btnReOrder,
                R.id.buttonSendInvoice, R.id.tvWriteReview}) {
            if (shows(activity, id)) {
                shown.add(id);
            }
        }
        return shown;
    }

    private static String snackbar(Activity activity) {
        // It idles 5000 after reading the text. The tests that use it tap again and expect the
        // same message next.
        String shown = awaitSnackbar(activity);
        idle(5000);
        return shown;
    }

    private Store.OrderLine line(int id) {
        return server.store.line(id);
    }

    @Test
    public void myOrdersListsEveryLineWithItsStatus() {
        HomeActivity home = myOrders(MOBILE, PASSWORD);
        RecyclerView list = home.findViewById(R.id.recyclerViewOrder);
        // The default login shows eight lines with order 1004 at the top. In this list
        // tvProductPrice holds each row's status text, not a price.
        await(() -> list.getChildCount() == 8);
        assertEquals(Arrays.asList("Payment Pending", "Processing", "Order On Hold", "Order Shipped", "Order Delivered", "Order cancel",
                "Order Delivered", "Order Returned"), texts(list, R.id.tvProductPrice));
        assertEquals("Order Number: 1004", texts(list, R.id.textviewOrderNumber).get(0));
        assertEquals("Smart Watch Fit", texts(list, R.id.tvProductName).get(0));
    }

    @Test
    public void myOrdersWithNoOrdersSaysSo() {
        // Removing every order of customer id 1 leaves the list empty, and the screen reports that
        // by snackbar.
        server.store.orders.removeIf(order -> order.customerId == 1);
        HomeActivity home = myOrders(MOBILE, PASSWORD);
        assertEquals("No Records Found", awaitSnackbar(home));
    }

    @Test
    public void anOrdersDetailShowsItsProgressDatesAddressItemPaymentCouponAndActions() {
        OrderDetailFragment detail = detail("Bluetooth Speaker");
        HomeActivity home = (HomeActivity) detail.getActivity();
        // The seek bar's private progress field is read by reflection as a float: 100 for this
        // delivered line, and 50 for the shipped line in aShippedOrderShowsItsTrackingScans.
        assertEquals(100f, (float) ReflectionHelpers.getField(detail.seekBar, "progress"), 0f);
        assertEquals("Ordered on 10 Dec 2026", text(home, R.id.tvStatusOrderApproved));
        assertEquals("Delivered on 14 Dec 2026", text(home, R.id.tvStatusOrderDeliverd));
        assertEquals("1002", text(home, R.id.tvOrderIDValue));
        assertEquals("Asha Kumar", text(home, R.id.tvShippingName));
        assertEquals("12 MG Road, Near City Park, Pune, Maharashtra - 411001", text(home, R.id.tvShippingAddress));
        assertEquals("Bluetooth Speaker", text(home, R.id.tvOrderName));
        assertEquals("Black", text(home, R.id.tvOrderColor));
        assertEquals("\u20b92499.0", text(home, R.id.tvOrderPrice));
        assertEquals("Quantity: 1", text(home, R.id.tvOrderQuantity));
        assertEquals("CashOnDelivery", text(home, R.id.tvPaymentModeValue));
        assertEquals("WELCOME100", text(home, R.id.tvCouponCodeValue));
        assertEquals("1499.0", text(home, R.id.tvOrderAmountValue));
        // A delivered line without a review offers only invoice and write-review, and its review
        // card stays hidden.
        assertEquals(Arrays.asList(R.id.buttonSendInvoice, R.id.tvWriteReview), actions(home));
        assertFalse(shows(home, R.id.cardViewReview));

        back(home);
        // The delivered cable line already has a review. Its detail drops write-review, hides the
        // coupon field and shows the stored stars, comment and one photo.
        detail(home, "USB-C Cable 1m");
        await(() -> shows(home, R.id.cardViewReview));
        assertEquals(Arrays.asList(R.id.buttonSendInvoice), actions(home));
        assertFalse(shows(home, R.id.tvCouponCodeValue));
        assertEquals(5f, ((RatingBar) home.findViewById(R.id.tvReviewTitle)).getRating(), 0f);
        assertEquals("Charges my phone fast.", text(home, R.id.tvReviewUserComment));
        await(() -> ((RecyclerView) home.findViewById(R.id.recyclerViewFeedbackImages)).getChildCount() == 1);

        // These two lines are opened by their status text. Their details show no action and no
        // progress bar.
        for (String statusOnly : new String[] {"Order On Hold", "Order Returned"}) {
            back(home);
            detail(home, R.id.tvProductPrice, statusOnly);
            assertTrue(actions(home).isEmpty());
            assertFalse(shows(home, R.id.seekbar));
        }
    }

    @Test
    public void theOrderNumberOpensTheSummaryOfAllItsItems() {
        HomeActivity home = myOrders(MOBILE, PASSWORD);
        // The click goes to the order-number view inside the row rather than to the row itself,
        // which would open the line detail instead.
        row(home.findViewById(R.id.recyclerViewOrder), R.id.tvProductName, "Bluetooth Speaker").findViewById(R.id.textviewOrderNumber).performClick();
        awaitScreen(home, OrderSummaryFragment.class);
        RecyclerView items = home.findViewById(R.id.recyclerViewOrderSummary);
        // Waits for both items and the payment type, so all summary fields have been filled before
        // reading.
        await(() -> items.getChildCount() == 2 && !text(home, R.id.tvPaymentType).isEmpty());
        assertEquals(Arrays.asList("Fast Charger 20W", "Bluetooth Speaker"), texts(items, R.id.tvProductName));
        assertEquals(Arrays.asList("\u20b9549.0", "\u20b91499.0"), texts(items, R.id.tvProductPrice));
        assertEquals(Arrays.asList("Quantity: 1", "Quantity: 1"), texts(items, R.id.tvProductQuantity));
        assertEquals("Asha Kumar", text(home, R.id.tvShippingName));
        assertEquals("12 MG Road, Near City Park, Pune, Maharashtra - 411001", text(home, R.id.tvShippingAddress));
        assertEquals("Rs. 3498.0", text(home, R.id.tvListPriceValue));
        assertEquals("Rs. 100.0", text(home, R.id.tvDiscountVale));
        assertEquals("Rs. 0.0", text(home, R.id.tvShippingChargeValue));
        // Worked from the items: 549 + 1499 = 2048, less the 100 discount and plus 0 shipping,
        // gives 1948. The list price 3498 is a separate figure.
        assertEquals("Rs. 1948.0", text(home, R.id.tvTotalPriceValue));
        assertEquals("CashOnDelivery", text(home, R.id.tvPaymentType));
    }

    @Test
    public void aShippedOrderShowsItsTrackingScans() {
        OrderDetailFragment detail = detail("Fast Charger 20W");
        Activity home = detail.getActivity();
        // Half progress for a shipped line, and the track button is its only action.
        assertEquals(50f, (float) ReflectionHelpers.getField(detail.seekBar, "progress"), 0f);
        assertEquals("Shipped on 12 Dec 2026", text(home, R.id.tvStatusOrderShipped));
        assertEquals(Arrays.asList(R.id.btnTrackOrder), actions(home));
        click(home, R.id.btnTrackOrder);
        awaitScreen((HomeActivity) home, TrackingFragment.class);
        RecyclerView scans = home.findViewById(R.id.recyclerViewTracking);
        // Four scans are stored for this line. Index 2, the Shipped scan, has its location,
        // instruction and time checked.
        await(() -> scans.getChildCount() == 4);
        assertEquals(Arrays.asList("Order placed", "Packed", "Shipped", "In transit"), texts(scans, R.id.Status));
        assertEquals("Mumbai hub", texts(scans, R.id.Location).get(2));
        assertEquals("Expected in 3 days", texts(scans, R.id.Instruction).get(2));
        assertEquals("12 Dec 2026 11:00 AM", texts(scans, R.id.Date).get(2));
    }

    @Test
    public void anOrderWithNoScansSaysThereIsNoDetail() {
        server.store.scans.removeIf(scan -> scan.orderLineId == 5003);
        OrderDetailFragment detail = detail("Fast Charger 20W");
        click(detail.getActivity(), R.id.btnTrackOrder);
        assertEquals("No Detail Found", awaitSnackbar(detail.getActivity()));
    }

    /**
     * Opens the earbuds line, whose only action is cancel, and returns the cancel screen.
     */
    private static CancelOrderFragment cancelScreen() {
        OrderDetailFragment detail = detail("Wireless Earbuds");
        assertEquals(Arrays.asList(R.id.tvCancleOrder), actions(detail.getActivity()));
        click(detail.getActivity(), R.id.tvCancleOrder);
        return awaitScreen((HomeActivity) detail.getActivity(), CancelOrderFragment.class);
    }

    @Test
    public void cancellingWithAReasonCancelsTheLineOnTheServer() {
        CancelOrderFragment cancel = cancelScreen();
        Activity home = cancel.getActivity();
        click(home, R.id.btnCancleOrder);
        assertEquals("Order Cancelled Successfully", awaitSnackbar(home));
        awaitScreen((HomeActivity) home, MyOrderFragment.class);
        assertEquals(4, line(5005).statusId);
        assertEquals("Order placed by mistake", line(5005).cancelReason);
    }

    @Test
    public void anotherReasonMustBeWrittenOut() {
        CancelOrderFragment cancel = cancelScreen();
        Activity home = cancel.getActivity();
        ((Spinner) home.findViewById(R.id.spinner)).setSelection(3);
        // Position 3 is the choice that brings up the free-text reason field; idling lets the
        // selection take effect before the check.
        idle(0);
        assertTrue(shows(home, R.id.edittextCancleReason));
        click(home, R.id.btnCancleOrder);
        assertEquals("Please Enter Reason for Cancelation", snackbar(home));
        // After typing " late" the same refusal comes again. "Found it cheaper" then goes through
        // and is stored as the reason.
        type(home, R.id.edittextCancleReason, " late");
        click(home, R.id.btnCancleOrder);
        assertEquals("Please Enter Reason for Cancelation", snackbar(home));
        type(home, R.id.edittextCancleReason, "Found it cheaper");
        click(home, R.id.btnCancleOrder);
        awaitScreen((HomeActivity) home, MyOrderFragment.class);
        assertEquals("Found it cheaper", line(5005).cancelReason);
    }

    @Test
    public void reorderingACancelledItemPutsItInTheCartAndOpensIt() {
        // The cancelled case line shows the cancelled label and re-order. Re-order adds one of
        // product 107 to customer 1's cart and opens the cart.
        OrderDetailFragment detail = detail("Silicone Case");
        Activity home = detail.getActivity();
        assertEquals(Arrays.asList(R.id.CancledOrder, R.id.btnReOrder), actions(home));
        click(home, R.id.btnReOrder);
        awaitScreen((HomeActivity) home, CartFragment.class);
        awaitLoaded();
        assertTrue(server.store.cartOf(1).stream().anyMatch(line -> line.productId == 107 && line.quantity == 1));
        row(home.findViewById(R.id.recyclerViewCart), R.id.tvProductName, line(5008).name);
    }

    /** Opens the payment-pending order's retry dialog. */
    private static AlertDialog retryDialog(Activity home) {
        click(home, R.id.btnRetryPayment);
        // Robolectric's latest dialog is taken as the retry dialog, so no other dialog may open
        // between the tap and this call.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void retryingPaymentOpensThePaymentPageAndTheGatewaysCancelLeavesItPending() {
        OrderDetailFragment detail = detail("Smart Watch Fit");
        Activity home = detail.getActivity();
        assertEquals(Arrays.asList(R.id.tvCancleOrder, R.id.btnRetryPayment), actions(home));
        // btnRetry starts WebViewActivity, which the test then starts itself from the recorded
        // intent.
        retryDialog(home).findViewById(R.id.btnRetry).performClick();
        Intent payment = awaitStarted(home);
        assertEquals(WebViewActivity.class.getName(), payment.getComponent().getClassName());
        WebViewActivity page = start(WebViewActivity.class, payment);
        WebView web = page.findViewById(R.id.webview);
        // Waits until the page has set its WebViewClient before reading its fields.
        await(() -> shadowOf(web).getWebViewClient() != null);
        assertEquals("Asha Kumar", page.billingName);
        // The page's encrypted form value, once decrypted by server.decrypt, carries the amount
        // 2999.0 in INR.
        assertEquals("amount=2999.0&currency=INR", server.decrypt(page.encryptedValue));
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://shop.example/mobilecancel", null);
        Intent result = awaitStarted(page);
        assertEquals(SuccessOrderActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(shows(start(SuccessOrderActivity.class, result), R.id.constraint_layout_Cancle));
        assertEquals(11, line(5007).statusId);
    }

    @Test
    public void aPendingOrderSwitchesToCashOnDelivery() {
        OrderDetailFragment detail = detail("Smart Watch Fit");
        Activity home = detail.getActivity();
        // The first dialog is dismissed and a second one is opened, so the tap lands on a freshly
        // shown dialog.
        retryDialog(home).dismiss();
        retryDialog(home).findViewById(R.id.btnCod).performClick();
        assertEquals("Order Placed Succesfully", awaitSnackbar(home));
        awaitScreen((HomeActivity) home, MyOrderFragment.class);
        assertEquals(1, line(5007).statusId);
        assertEquals("CashOnDelivery", server.store.order(1004).paymentType);
    }

    @Test
    public void theInvoiceGoesToTheStoredEmail() {
        OrderDetailFragment detail = detail("Bluetooth Speaker");
        // With an email on file the invoice goes out at once with no dialog, and the store records
        // one invoice for order 1002 to that email.
        click(detail.getActivity(), R.id.buttonSendInvoice);
        assertEquals("Invoice Send to registered email !", awaitSnackbar(detail.getActivity()));
        assertEquals(1, server.store.invoices.size());
        assertEquals(1002, server.store.invoices.get(0).orderId);
        assertEquals("asha@example.in", server.store.invoices.get(0).email);
    }

    @Test
    public void withNoStoredEmailTheInvoiceDialogChecksTheEmail() {
        server.setLineStatus(5009, 3, "Delivered");
        OrderDetailFragment detail = detail(myOrders("9123456780", "ravi12345"), line(5009).name);
        Activity home = detail.getActivity();
        click(home, R.id.buttonSendInvoice);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout layout = dialog.findViewById(R.id.textInputEmail);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty field errors on the positive button. Typing an invalid address sets the error
        // at once, before any tap.
        assertEquals("Please Enter Email", String.valueOf(layout.getError()));
        ((TextView) dialog.findViewById(R.id.editTextEmail)).setText("ravi@");
        assertEquals("Please Enter Valid Email", String.valueOf(layout.getError()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please Enter Valid Email", String.valueOf(layout.getError()));
        // While the address is invalid the dialog stays open and nothing is stored.
        assertTrue(dialog.isShowing());
        assertTrue(server.store.invoices.isEmpty());
        ((TextView) dialog.findViewById(R.id.editTextEmail)).setText("ravi@example.in");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Invoice Send to registered email !", awaitSnackbar(home));
        assertEquals("ravi@example.in", server.store.invoices.get(0).email);
    }

    private static AddReviewFragment reviewScreen() {
        OrderDetailFragment detail = detail("Bluetooth Speaker");
        click(detail.getActivity(), R.id.tvWriteReview);
        return awaitScreen((HomeActivity) detail.getActivity(), AddReviewFragment.class);
    }

    /** Puts two pictures in the device's pictures folder, for the picker to list. */
    private static File pictures() throws IOException {
        // The files go to the public Pictures folder, where the image picker lists them.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[] {"box.png", "charger.jpg"}) {
            // The format name is the file extension, png or jpg, so each file is a real 4 by 4
            // image of that type.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), name.substring(name.indexOf('.') + 1), new File(pictures, name));
        }
        return pictures;
    }

    /** Taps "add images", ticks the picker's rows at those positions and hands the pick back to the review screen. */
    private static void pickPhotos(HomeActivity home, int... rows) {
        // The test starts the picker itself from the recorded intent and reaches its views by
        // position: the list is child 0 of the layout, and child 2 is tapped after the rows are
        // ticked.
        click(home, R.id.btnAddImages);
        Intent pick = awaitStarted(home);
        ImagePickerActivity picker = start(ImagePickerActivity.class, pick);
        LinearLayout layout = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView images = (ListView) layout.getChildAt(0);
        await(() -> images.getChildCount() == 2);
        for (int row : rows) {
            images.performItemClick(images.getChildAt(row), row, row);
        }
        layout.getChildAt(2).performClick();
        // The picker's result is passed back by hand through receiveResult, using the same request
        // intent.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private Store.Review storedReview() {
        return server.store.reviews.stream().filter(r -> r.orderDetailId == 5004).findFirst().get();
    }

    @Test
    public void aReviewWithRatingCommentAndPickedPhotosIsStored() throws IOException {
        File pictures = pictures();
        AddReviewFragment review = reviewScreen();
        HomeActivity home = (HomeActivity) review.getActivity();
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(4);
        type(home, R.id.editTextReview, "Charges fast");
        pickPhotos(home, 0, 1);
        click(home, R.id.btnSaveReview);
        assertEquals("Thank You For Submiting Review!", awaitSnackbar(home));
        awaitScreen(home, MyOrderFragment.class);
        Store.Review stored = storedReview();
        assertEquals(4, stored.star);
        assertEquals("Charges fast", stored.comment);
        assertEquals(Arrays.asList("box.png", "charger.jpg"), stored.images);
        // The bytes uploaded for box.png under the review's id must equal the file that pictures()
        // wrote.
        assertArrayEquals(Files.readAllBytes(new File(pictures, "box.png").toPath()), server.store.uploads.get("reviews/" + stored.id + "/box.png"));
        assertTrue(line(5004).feedbackSubmitted);
    }

    @Test
    public void aReviewSendsThePhotosOfEveryPickAndAtLeastOneStar() throws IOException {
        pictures();
        HomeActivity home = (HomeActivity) reviewScreen().getActivity();
        RatingBar rating = home.findViewById(R.id.ratingBar);
        rating.setRating(4);
        rating.setRating(0);
        // Setting zero reads back as one star, so the review is stored with 1.
        assertEquals(1f, rating.getRating(), 0f);
        type(home, R.id.editTextReview, "Charges fast");
        // Two separate picks of one row each; the stored review holds both photos, so a later pick
        // adds to the earlier one.
        pickPhotos(home, 0);
        pickPhotos(home, 1);
        click(home, R.id.btnSaveReview);
        awaitScreen(home, MyOrderFragment.class);
        assertEquals(1, storedReview().star);
        assertEquals(Arrays.asList("box.png", "charger.jpg"), storedReview().images);
    }

    @Test
    public void aReviewThatCannotBeSentSaysSo() {
        HomeActivity home = (HomeActivity) reviewScreen().getActivity();
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(4);
        type(home, R.id.editTextReview, "Charges fast");
        // Stopping the server before saving makes the send fail, and the screen shows the generic
        // error.
        server.stop();
        click(home, R.id.btnSaveReview);
        assertEquals("Something Went Wrong. Please Try Again", snackbar(home));
    }

    @Test
    public void aReviewNeedsARatingOrAComment() {
        AddReviewFragment review = reviewScreen();
        click(review.getActivity(), R.id.btnSaveReview);
        assertEquals("Please Enter Rating", snackbar(review.getActivity()));
        type(review.getActivity(), R.id.editTextReview, " good");
        click(review.getActivity(), R.id.btnSaveReview);
        assertEquals("Please Enter Rating", snackbar(review.getActivity()));
        assertTrue(server.store.reviews.stream().noneMatch(r -> r.orderDetailId == 5004));
    }

    @Test
    public void theOrderedProductOpensItsDetail() {
        OrderDetailFragment detail = detail("Bluetooth Speaker");
        // The product name on the detail opens the product screen, which shows the same name once
        // loaded.
        click(detail.getActivity(), R.id.tvOrderName);
        ProductDetailFragment product = awaitScreen((HomeActivity) detail.getActivity(), ProductDetailFragment.class);
        await(() -> "Bluetooth Speaker".equals(text(product.getActivity(), R.id.tvProductName)));
    }
}
