/*
 * Lists support tickets as cards showing date, issue, status and, when the ticket has an order,
 * its order id. A tap first calls the caller's listener and then copies the ticket's id, order id
 * and product id into static fields of SupportReplyFragment.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SupportTicket;
import app.shop.ui.SupportReplyFragment;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class SupportTicketAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given, not copied, so later changes to the caller's list show up after a notify
     * call.
     */
    public List<SupportTicket> tickets;
    /**
     * Runs on each card tap before the SupportReplyFragment fields are updated, so at that moment
     * those fields still hold the previously tapped ticket's values.
     */
    public View.OnClickListener clickListener;
    public SupportTicketAdapter(Context c, List<SupportTicket> list, View.OnClickListener listener){
        tickets = list;
        clickListener = listener;
    }
    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         SupportTicketViewHolder myHolder = (SupportTicketViewHolder) holder;
         try{
            // An orderId of 0 marks a ticket without an order and hides the order line; both
            // branches set visibility because holders are reused.
            if(tickets.get(position).orderId==0){
                SupportTicketViewHolder.getOrderIdView(myHolder).setVisibility(View.GONE);
            } else {
                SupportTicketViewHolder.getOrderIdView(myHolder).setVisibility(View.VISIBLE);
            }

            SupportTicketViewHolder.getDateView(myHolder).setText(tickets.get(position).createdDate);
            // Each label is prefixed in code, so an issue of Late delivery shows as Issue : Late
            // delivery.
            SupportTicketViewHolder.getIssueView(myHolder).setText("Issue : "+tickets.get(position).issue);
            SupportTicketViewHolder.getStatusView(myHolder).setText("Status : "+tickets.get(position).statusName);
            // The order text is set even when the line is hidden, e.g. OrderId : 0 for a ticket
            // without an order.
            SupportTicketViewHolder.getOrderIdView(myHolder).setText("OrderId : "+tickets.get(position).orderId);
            SupportTicketViewHolder.getCardView(myHolder).setOnClickListener(v -> {
                clickListener.onClick(v);
                // supportId, orderId and productId are static, so readers get the values of
                // whichever ticket was tapped last.
                SupportReplyFragment.supportId = tickets.get(position).id;
                SupportReplyFragment.orderId = tickets.get(position).orderId;
                // The ticket's productId is stored in SupportReplyFragment.productId.
                SupportReplyFragment.productId=tickets.get(position).productId;
            });
         }
         catch (Exception ex){
             // A bind error is only logged, leaving the card partly filled.
             ex.printStackTrace();
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_suport_ticket, parent, false);
        return new SupportTicketViewHolder(v);
    }

    /**
     * Views are found once per created row; list_suport_ticket must contain all five ids.
     */
    public class SupportTicketViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public AppCompatTextView orderIdView,statusView, issueView, dateView;
        public SupportTicketViewHolder(@NonNull View itemView){
            super(itemView);
            cardView = itemView.findViewById(R.id.supportCardView);
            orderIdView = itemView.findViewById(R.id.textViewTicketOrderId);
            statusView = itemView.findViewById(R.id.textViewTicketStatus);
            issueView = itemView.findViewById(R.id.textViewTicketIssue);
            dateView = itemView.findViewById(R.id.textViewTicketDate);
        }

        public static AppCompatTextView getOrderIdView(final SupportTicketViewHolder instance) {
            return instance.orderIdView;
        }

        public static AppCompatTextView getDateView(final SupportTicketViewHolder instance) {
            return instance.dateView;
        }

        public static AppCompatTextView getIssueView(final SupportTicketViewHolder instance) {
            return instance.issueView;
        }

        public static AppCompatTextView getStatusView(final SupportTicketViewHolder instance) {
            return instance.statusView;
        }

        public static MaterialCardView getCardView(final SupportTicketViewHolder instance) {
            return instance.cardView;
        }
    }
}
