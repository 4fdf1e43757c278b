/*
 * Shows a horizontal preview of products, capped at ten cards. Each card shows image, name,
 * category, prices, discount and a star rating. A card tap forwards to clickListener and writes
 * the product's ids, stock and price into Utils storage and AppConstants. getItemCount enforces
 * the cap, and onBindViewHolder binds each of those positions the same way whether the list is
 * short or long.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.model.Product;
import app.ui.Utils;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    public Context context;
    public List<Product> products;
    public View.OnClickListener clickListener;

    /**
     * applicationContext is kept for Glide loads. Inflation uses the parent's context.
     */
    public ProductsAdapter(Context applicationContext, List<Product> products, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = applicationContext;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_products, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        try {
            // Both branches bind the same fields in the same way. The split only affects lists of
            // ten or more, where positions past 10 are left unbound.
            if (products.size() >= 10) {
                if (position > 10) {
                    return;
                } else {
                    //binding the data with the viewholder views

                    RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                    RequestBuilder<Drawable> builder = Glide.with(context).load(products.get(position).imageUrl);
                    builder.thumbnail(0.25f);
                    builder.apply(options).error(R.drawable.logo).into(holder.imageView);

                    // A star of 0 hides the number and the orange star and shows the plain star.
                    // Any other value shows the number next to the orange star. The else branch
                    // resets views a recycled card may carry.
                    if (products.get(position).star == 0) {

                        holder.ratingsView.setVisibility(View.GONE);
                        holder.starView.setVisibility(View.VISIBLE);
                        holder.starOrangeView.setVisibility(View.GONE);
                    } else {
                        holder.ratingsView.setVisibility(View.VISIBLE);
                        holder.starOrangeView.setVisibility(View.VISIBLE);
                        holder.starView.setVisibility(View.GONE);
                    }
                    holder.nameView.setText(products.get(position).name);
                    holder.categoryView.setText(products.get(position).category);
                    // Only the current price gets the rupee prefix. For example, price 499 and
                    // maxPrice 799 show "₹499" and a struck-through "799".
                    holder.priceView.setText(String.valueOf("₹" + products.get(position).price));
                    holder.ratingsView.setText(String.valueOf(products.get(position).star));
                    holder.discountView.setText(products.get(position).discount + "%");
                    // The raw maxPrice without a prefix, struck through by the holder.
                    holder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));

                    // position is captured at bind time. The values written come from the list as
                    // it is when the card is tapped.
                    holder.cardView.setOnClickListener(v -> {
                        clickListener.onClick(v);
                        Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                        app.ui.AppConstants.productId = products.get(position).id;
                        app.ui.AppConstants.productStock = products.get(position).currentStock;
                        app.ui.AppConstants.productPrice = products.get(position).price;
                    });
                }
            } else {
                //binding the data with the viewholder views

                RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                // Same binding as above for lists shorter than ten.
                RequestBuilder<Drawable> builder = Glide.with(context).load(products.get(position).imageUrl);
                builder.thumbnail(0.25f);
                builder.apply(options).error(R.drawable.logo).into(holder.imageView);

                if (products.get(position).star == 0) {

                    holder.ratingsView.setVisibility(View.GONE);
                    holder.starView.setVisibility(View.VISIBLE);
                    holder.starOrangeView.setVisibility(View.GONE);
                } else {
                    holder.ratingsView.setVisibility(View.VISIBLE);
                    holder.starOrangeView.setVisibility(View.VISIBLE);
                    holder.starView.setVisibility(View.GONE);
                }
                holder.nameView.setText(products.get(position).name);
                holder.categoryView.setText(products.get(position).category);
                holder.priceView.setText(String.valueOf("₹" + products.get(position).price));
                holder.ratingsView.setText(String.valueOf(products.get(position).star));
                holder.discountView.setText(products.get(position).discount + "%");
                holder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));

                // Same tap handling as in the capped branch.
                holder.cardView.setOnClickListener(v -> {
                    clickListener.onClick(v);
                    Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                    app.ui.AppConstants.productId = products.get(position).id;
                    app.ui.AppConstants.productStock = products.get(position).currentStock;
                    app.ui.AppConstants.productPrice = products.get(position).price;
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caps the row count at ten: 25 products give 10 rows, 7 products give 7.
     */
    @Override
    public int getItemCount() {
        if (products.size() >= 10) {
            return 10;
        } else {

            return products.size();
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView categoryView;
        public AppCompatTextView nameView;
        public AppCompatImageView imageView;
        public AppCompatTextView priceView;
        public AppCompatTextView ratingsView;
        public MaterialCardView cardView;
        public AppCompatTextView discountView;
        public AppCompatTextView actualPriceView;
        public AppCompatImageView starView, starOrangeView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.textviewProductCategorie);
            nameView = itemView.findViewById(R.id.textViewProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            priceView = itemView.findViewById(R.id.textviewProductPrice);
            ratingsView = itemView.findViewById(R.id.textviewProductRatings);
            cardView = itemView.findViewById(R.id.cardViewProducts);
            discountView = itemView.findViewById(R.id.tvProductDiscount);
            actualPriceView = itemView.findViewById(R.id.textViewActualPrice);
            // Set once when the holder is built, so every card shows the original price struck
            // through.
            actualPriceView.setPaintFlags(actualPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            starView = itemView.findViewById(R.id.imageviewStar);
            starOrangeView = itemView.findViewById(R.id.imageviewStarOrange);
        }
    }
}
