/*
 * Shows a read-only summary of order lines: name, price with a currency sign, quantity and product
 * image. It sets no click handlers. Each row only reads the OrderDetail at its position.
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

import app.model.OrderDetail;

import com.telvoro.uandi.R;

import java.util.List;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {

    public Context context;
    /**
     * The constructor stores this list itself, and getItemCount reports its size.
     */
    public List<OrderDetail> orders;

    public OrderSummaryAdapter(List<OrderDetail> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
		
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_order_summary, viewGroup, false);
        
        return new OrderSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryViewHolder holder, int position) {
        try {
            // When productName is null, setText is skipped and the view keeps whatever text it
            // already held.
            if (orders.get(position).productName != null) {
                holder.getNameView().setText(orders.get(position).productName);
            }

            // The escape puts the rupee sign before purchasePrice, which is joined with its usual
            // string form. A purchasePrice of 250 shows as "₹250".
            holder.getPriceView().setText("\u20b9" + orders.get(position).purchasePrice);
            // For example, a quantity of 3 reads "Quantity: 3".
            holder.getQuantityView().setText("Quantity: " + orders.get(position).quantity);

            // Loads productImage, with the logo shown if loading fails.
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(orders.get(position).productImage);
            drawableTypeRequest.thumbnail(0.25f);
            drawableTypeRequest.error(R.drawable.logo).into(holder.getImageView());

        } catch (Exception e) {
           // A failure here is only printed, and the row keeps whatever fields were set before it.
           e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per order line, with no cap.
        return orders.size();
    }

    
	/**
	 * Looks up the four views once, when the holder is created.
	 */
	public class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView, priceView, quantityView;
        private AppCompatImageView imageView;

        public OrderSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvProductName);
            priceView = itemView.findViewById(R.id.tvProductPrice);
            quantityView = itemView.findViewById(R.id.tvProductQuantity);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
        }

        AppCompatTextView getNameView() {
            return nameView;
        }

        AppCompatTextView getPriceView() {
            return priceView;
        }

        AppCompatTextView getQuantityView() {
            return quantityView;
        }

        AppCompatImageView getImageView() {
            return imageView;
        }
    }
}
