/*
 * Shows one color swatch per Product in colors, for picking a product variant. Each row inflates
 * list_product_color, paints the swatch from colorCode and gets a ColorClickListener for its
 * position. On a tap, that listener forwards to clickListener and writes the chosen variant into
 * AppConstants. Both the outline drawn here and the tap check in ColorClickListener compare
 * colorId with AppConstants.productColorId, so they stay in step through that static field.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Product;

import com.telvoro.uandi.R;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {
    /**
     * Read by ColorClickListener at tap time, so a list replaced after binding is what the tap
     * sees.
     */
    public List<Product> colors;
    public View.OnClickListener clickListener;

    /**
     * applicationContext is not kept; inflation uses the parent view's context instead.
     */
    public ColorsAdapter(Context applicationContext, List<Product> colors, View.OnClickListener clickListener) {
        this.colors = colors;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_color, parent, false);
        return new ColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        try {
            // The color matching AppConstants.productColorId by colorId gets the color_black
            // background. Other rows get none, also when a recycled row had it.
            if (app.ui.AppConstants.productColorId == colors.get(position).colorId) {
                holder.colorLayout.setBackgroundResource(R.drawable.color_black);
            } else {
                holder.colorLayout.setBackgroundResource(0);
            }
            // colorCode is stored without the leading '#', so it is added here: "FF0000" becomes
            // "#FF0000". When colorCode is null, the swatch keeps whatever color the view already
            // had.
            if (colors.get(position).colorCode != null) {
                holder.colorImage.setBackgroundColor(Color.parseColor("#" + colors.get(position).colorCode));
            }
            // A malformed colorCode makes Color.parseColor throw before this line, so that row
            // gets no click listener and the catch below only prints the trace.
            holder.colorImage.setOnClickListener(new ColorClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView colorImage;
        public ConstraintLayout colorLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.imageViewColor);
            colorLayout = itemView.findViewById(R.id.constraint_layout);
        }
    }
}
