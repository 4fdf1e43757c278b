/*
 * Exercises the support pages opened from the drawer: the ticket list and its empty case, raising
 * a ticket through the order and product spinners, and replying inside a ticket's conversation.
 * The helpers awaitTickets, pick, position and hint wrap waiting for the list and working the
 * MaterialSpinner fields. Each test checks the screen and then the tickets list in the test
 * server's store that the app wrote to, which holds two tickets for customer 1 when a test starts.
 */
package com.telvoro.uandi;

import static com.telvoro.uandi.WishlistNotificationTest.openFromDrawer;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.SupportFragment;
import app.shop.ui.SupportListFragment;
import app.shop.ui.SupportReplyFragment;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.junit.Test;

import server.Store;

public class SupportTicketTest extends ShopTest {

    /**
     * Waits for SupportListFragment to be shown, then for its recycler to hold count rows, and
     * returns the recycler so callers can read a row or tap it.
     */
    static RecyclerView awaitTickets(HomeActivity home, int count) {
        return awaitRows(SupportListFragment.getSupportRecycler(awaitScreen(home, SupportListFragment.class)), count);
    }

    /** Picks the spinner's row whose label starts with the given text, once the server's answer has filled it. */
    static void pick(MaterialSpinner spinner, String label) {
        // The checks run left to right, so position is only called once the spinner is visible and
        // has an adapter. Because position never returns 0, a result above 0 just means a row with
        // a matching label has arrived.
        await(() -> spinner.getVisibility() == View.VISIBLE && spinner.getAdapter() != null && position(spinner, label) > 0);
        spinner.setSelection(position(spinner, label));
        // The short idle lets work started by the selection run before the caller submits.
        idle(100);
    }

    /**
     * Row 0 is never searched. The result is the first later row whose label starts with the given
     * text, or -1 when none does. For example, with rows hint, "Order #1002 …" and "Others", the
     * label "Others" gives 2.
     */
    static int position(MaterialSpinner spinner, String label) {
        for (int i = 1; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    /** What the spinner shows on its hint row. */
    static String hint(MaterialSpinner spinner) {
        // The idle lets a message set by the last submit reach the selected view before its text
        // is read.
        idle(100);
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    @Test
    public void theSupportListShowsTheTicketsOrSaysThereAreNone() {
        HomeActivity home = openFromDrawer("Support");
        RecyclerView rows = awaitTickets(home, 2);
        assertEquals("Issue : Where is my charger? It shows shipped.", rowText(rows, 0, R.id.textViewTicketIssue));
        assertEquals("Status : Open", rowText(rows, 0, R.id.textViewTicketStatus));
        assertEquals("OrderId : 1002", rowText(rows, 0, R.id.textViewTicketOrderId));
        // The second ticket has no order, so its order line is hidden rather than shown empty.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.textViewTicketOrderId).getVisibility());

        server.store.tickets.clear();
        drawerRow(home, "Support").performClick();
        // Once the store has no tickets, reopening the page gives this toast instead of rows.
        assertEquals("No Support Ticket Found", awaitToast());
    }

    @Test
    public void aScrolledTicketListShowsTheOrderOfEveryTicketThatHasOne() {
        // Adds 20 tickets for customer 1; the ones with i divisible by 3 (0, 3, …, 18, seven of
        // them) get order 0 and the rest order 1002.
        for (int i = 0; i < 20; i++) {
            Store.Ticket ticket = new Store.Ticket();
            ticket.id = 7100 + i;
            ticket.customerId = 1;
            ticket.orderId = i % 3 == 0 ? 0 : 1002;
            ticket.issue = "Question " + i;
            ticket.at = "2026-10-" + (10 + i) + " 10:00";
            server.store.tickets.add(ticket);
        }
        RecyclerView rows = SupportListFragment.getSupportRecycler(awaitScreen(openFromDrawer("Support"), SupportListFragment.class));
        // 22 is the two tickets already in the store plus the 20 added.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 22);
        // A fixed 1080 by 800 measure and layout gives the recycler a viewport. Only the rows in
        // view are bound, and scrolling rebinds recycled rows to other tickets.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 800);
        // Twenty steps of 200 move 4000 px. Each visible row must hide its order line exactly when
        // its text is "OrderId : 0", so a reused row must not keep the visibility of the ticket it
        // showed before. The row's text serves as the failure message.
        for (int step = 0; step < 20; step++) {
            rows.scrollBy(0, 200);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView order = rows.getChildAt(i).findViewById(R.id.textViewTicketOrderId);
                assertEquals(order.getText().toString(), order.getText().toString().equals("OrderId : 0") ? View.GONE : View.VISIBLE, order.getVisibility());
            }
        }
    }

    @Test
    public void aTicketIsRaisedForAnOrdersProductOnceEachChoiceIsMade() {
        HomeActivity home = openFromDrawer("Support");
        awaitTickets(home, 2);
        click(home, R.id.CreateSupportTicketBtn);
        SupportFragment support = awaitScreen(home, SupportFragment.class);
        await(() -> support.orderSpinner.getAdapter() != null);
        click(home, R.id.btnSubmitSupportTicket);
        // With no order chosen, the submit writes its message into the order spinner's hint row.
        assertEquals("Please Select Order Id", hint(support.orderSpinner));

        pick(support.orderSpinner, "Order #1002");
        // awaitLoaded lets the loading started by the order choice finish, so the next submit runs
        // against the chosen order.
        awaitLoaded();
        click(home, R.id.btnSubmitSupportTicket);
        assertEquals("Please Select Product", hint(support.productSpinner));

        pick(support.productSpinner, "Bluetooth Speaker");
        click(home, R.id.btnSubmitSupportTicket);
        // A missing message is reported as a snackbar, unlike the spinner checks.
        assertEquals("Please Enter Message", awaitSnackbar(home));

        type(home, R.id.SupportText, "The speaker will not charge.");
        click(home, R.id.btnSubmitSupportTicket);
        awaitTickets(home, 3);
        // The new ticket is appended after the two existing ones, at index 2; product 112 is the
        // Bluetooth Speaker picked above.
        Store.Ticket ticket = server.store.tickets.get(2);
        assertEquals(1002, ticket.orderId);
        assertEquals(112, ticket.productId);
        assertEquals("The speaker will not charge.", ticket.issue);
    }

    @Test
    public void aTicketAboutSomethingElseHasNoOrderOrProduct() {
        HomeActivity home = openFromDrawer("Support");
        awaitTickets(home, 2);
        click(home, R.id.CreateSupportTicketBtn);
        SupportFragment support = awaitScreen(home, SupportFragment.class);
        pick(support.orderSpinner, "Others");
        // Choosing "Others" hides the product spinner, so the submit needs no product and the
        // store gets 0 for both ids.
        assertEquals(View.GONE, support.productSpinner.getVisibility());
        type(home, R.id.SupportText, "Do you deliver on Sundays?");
        click(home, R.id.btnSubmitSupportTicket);
        awaitTickets(home, 3);
        Store.Ticket ticket = server.store.tickets.get(2);
        assertEquals(0, ticket.orderId);
        assertEquals(0, ticket.productId);
    }

    @Test
    public void aTicketsConversationTakesAReply() {
        HomeActivity home = openFromDrawer("Support");
        // Taps the card of the first ticket, whose order is 1002, as the toolbar title then shows.
        awaitTickets(home, 2).getChildAt(0).findViewById(R.id.supportCardView).performClick();
        SupportReplyFragment reply = awaitScreen(home, SupportReplyFragment.class);
        assertEquals("Order Id : 1002", ((Toolbar) reply.getView().findViewById(R.id.toolbar)).getTitle());
        RecyclerView messages = awaitRows(SupportReplyFragment.getRepliesList(reply), 2);
        // Row 1 of the conversation is the reply already held for this ticket.
        assertEquals("It is on its way and should reach you by Tuesday.", rowText(messages, 1, R.id.textViewAdminReply));

        click(home, R.id.btnSendMessage);
        assertEquals("Please Enter Somrthing", awaitSnackbar(home));

        type(home, R.id.editTextSendMessage, "Thank you!");
        click(home, R.id.btnSendMessage);
        // The sent text becomes the third row and the input is cleared. In the store it is message
        // 1 of ticket 0, so the list shows one more row than the ticket has messages.
        awaitRows(messages, 3);
        assertEquals("Thank you!", rowText(messages, 2, R.id.textViewAdminReply));
        assertEquals("", text(home, R.id.editTextSendMessage));
        assertEquals("Thank you!", server.store.tickets.get(0).messages.get(1).text);
    }
}
