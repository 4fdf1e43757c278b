/*
 * Binds one row per order with the product image, product name, order number, and a status text
 * and icon chosen from statusId. Each row has two tap targets. Tapping the card runs the shared
 * clickListener and then records the row's id. Tapping the order number uses an
 * OrderClickListener, which calls fragment.openTargetScreen and then records the orderId. Both
 * handlers keep their row position and read the orders list again when tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.shop.ui.MyOrderFragment;
import app.model.OrderDetail;
import app.ui.AppConstants;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Used only to start the Glide image request for each row.
     */
    public Context context;
    public List<OrderDetail> orders;
    /**
     * One listener shared by every row. It receives the tapped card view, not a position, so it
     * learns which order was tapped only through the statics set after it runs.
     */
    public View.OnClickListener clickListener;
    /**
     * Not used in this class directly. OrderClickListener reaches it through the adapter to open
     * the next screen, so it must not be null if the order number can be tapped.
     */
    public MyOrderFragment fragment;


    public OrderAdapter(View.OnClickListener clickListener, MyOrderFragment fragment, List<OrderDetail> orders, Context context) {
        this.orders = orders;
        this.clickListener = clickListener;
        this.fragment = fragment;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
		
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_order, viewGroup, false);
        
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, final int position) {
        try {
            // Loads productImage into the row's image and falls back to the logo drawable if
            // loading fails.
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(orders.get(position).productImage);
            drawableTypeRequest.thumbnail(0.25f);
            drawableTypeRequest.error(R.drawable.logo).into(holder.getImageView());
            holder.getNameView().setText(orders.get(position).productName);
            // The visible number is orderId, while the card tap below records id. These are two
            // different fields of OrderDetail.
            holder.getNumberView().setText("Order Number: " + orders.get(position).orderId);
            // The shared listener runs first. The order's id, not its orderId, is then stored in
            // orderDetailId.
            holder.getCardView().setOnClickListener(view -> {
                clickListener.onClick(view);
                AppConstants.orderDetailId = orders.get(position).id;
            });
            // Status mapping: 1 Processing, 2 Shipped, 3 Delivered, 4 cancel, 5 Returned, 10 On
            // Hold, 11 Payment Pending. Any other value leaves both views cleared, so a recycled
            // holder does not keep its previous row's status text and icon.
            holder.getStatusView().setText("");
            holder.getDeliverView().setImageDrawable(null);
            if (orders.get(position).statusId == 1) {
                holder.getStatusView().setText("Processing");
                holder.getDeliverView().setImageResource(R.drawable.in_process);
            }
            if (orders.get(position).statusId == 2) {
                holder.getStatusView().setText("Order Shipped");
                holder.getDeliverView().setImageResource(R.drawable.in_process);
            }
            if (orders.get(position).statusId == 3) {
                holder.getStatusView().setText("Order Delivered");
                holder.getDeliverView().setImageResource(R.drawable.greentick);
            }

            if (orders.get(position).statusId == 4) {
                holder.getStatusView().setText("Order cancel");
                holder.getDeliverView().setImageResource(R.drawable.cancled);
            }

            if (orders.get(position).statusId == 5) {
                holder.getStatusView().setText("Order Returned");
                holder.getDeliverView().setImageResource(R.drawable.cancled);
            }

            if (orders.get(position).statusId == 10) {
                holder.getDeliverView().setImageResource(R.drawable.in_process);
                holder.getStatusView().setText("Order On Hold");
            }

            if (orders.get(position).statusId == 11) {
                holder.getStatusView().setText("Payment Pending");
                holder.getDeliverView().setImageResource(R.drawable.in_process);
            }
            // The order number text has its own listener, so tapping it runs OrderClickListener
            // and not the card's handler.
            holder.getNumberView().setOnClickListener(new OrderClickListener(this,position));

        } catch (Exception e) {
            // Any failure while binding, such as a null list or a view that was not found, is only
            // printed. The row then stays partly bound.
            e.printStackTrace();
        }
    }

   

    @Override
    public int getItemCount() {
        // One row per order, with no cap. orders must not be null.
        return orders.size();
    }

    /**
     * The status text goes into the view with id tvProductPrice, the same id OrderSummaryAdapter
     * uses for its price.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardView;
        private AppCompatImageView imageView, deliverView;
        private AppCompatTextView statusView, nameView, numberView;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardviewOrder);
            nameView = itemView.findViewById(R.id.tvProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            numberView = itemView.findViewById(R.id.textviewOrderNumber);
            statusView = itemView.findViewById(R.id.tvProductPrice);
            deliverView = itemView.findViewById(R.id.imageViewDeliver);
        }

        AppCompatImageView getImageView() {
            return imageView;
        }

        AppCompatTextView getNameView() {
            return nameView;
        }

        AppCompatTextView getNumberView() {
            return numberView;
        }

        MaterialCardView getCardView() {
            return cardView;
        }

        AppCompatTextView getStatusView() {
            return statusView;
        }

        AppCompatImageView getDeliverView() {
            return deliverView;
        }
    }
}
