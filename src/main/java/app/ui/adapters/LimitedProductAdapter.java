/*
 * Shows at most the first ten products of a list as cards with image, name, category, price,
 * struck-through maximum price, discount and rating. getItemCount caps the row count at ten, and
 * both binding branches fill a card the same way. Tapping a card first calls the listener passed
 * in. It then saves the product's main id through Utils.putString and sets static product fields
 * on AppConstants, so the listener runs before those values change.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Product;
import app.ui.AppConstants;
import app.ui.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class LimitedProductAdapter extends RecyclerView.Adapter {


    /**
     * Only the first ten entries are bound. Later ones stay in the list but never appear.
     */
    public List<Product> products;
    /**
     * Called with the tapped card view on every card tap, before the product's details are stored.
     */
    public View.OnClickListener clickListener;
    public Context context;

    public LimitedProductAdapter(Context context, List<Product> products, View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_products, parent, false);
        return new LimitedProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LimitedProductViewHolder productViewHolder = (LimitedProductViewHolder) holder;
        try {
            // The two branches run the same binding steps, so a change made in one must be
            // repeated in the other.
            if (products.size() >= 10) {
                if (position > 10) {
                    return;
                }
                // Caches both original and transformed images on disk, shows a quarter-size
                // thumbnail first, and falls back to the logo drawable on failure.
                RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(products.get(position).imageUrl);
                requestBuilder.thumbnail(0.25f);
                requestBuilder.apply(requestOptions).error(R.drawable.logo).into(productViewHolder.imageView);

                // A rating of exactly 0 hides the number and shows the plain star. Any other value
                // shows the number beside the orange star, so 4.5 shows "4.5".
                if (products.get(position).star == 0.0f) {
                    productViewHolder.ratingsText.setVisibility(View.GONE);
                    productViewHolder.starImage.setVisibility(View.VISIBLE);
                    productViewHolder.starOrangeImage.setVisibility(View.GONE);
                } else {
                    productViewHolder.ratingsText.setVisibility(View.VISIBLE);
                    productViewHolder.starOrangeImage.setVisibility(View.VISIBLE);
                    productViewHolder.starImage.setVisibility(View.GONE);
                }
                productViewHolder.nameText.setText(products.get(position).name);
                productViewHolder.categoryText.setText(products.get(position).category);
                // The price gets a rupee-sign prefix and discountPer gets a "%" suffix, so 20
                // shows "20%".
                productViewHolder.priceText.setText(String.valueOf("₹" + products.get(position).price));
                productViewHolder.ratingsText.setText(String.valueOf(products.get(position).star));
                productViewHolder.discountText.setText(products.get(position).discountPer + "%");
                // maxPrice has no currency sign and appears struck through because of the holder's
                // paint flag.
                productViewHolder.actualPriceText.setText(String.valueOf(products.get(position).maxPrice));

                // The lambda keeps the bind-time position and reads the product at that index when
                // tapped.
                productViewHolder.cardView.setOnClickListener(view -> {
                    clickListener.onClick(view);
                    // Saves productMainId under "ProductMainId" and puts the product's id in
                    // AppConstants.productId. ProductAdapter instead saves id under that key and
                    // puts productId in the constant.
                    Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                    AppConstants.productId = products.get(position).id;
                    AppConstants.productStock = products.get(position).currentStock;
                    AppConstants.productPrice = products.get(position).price;
                });
            } else {

                RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(products.get(position).imageUrl);
                requestBuilder.thumbnail(0.25f);
                requestBuilder.apply(requestOptions).error(R.drawable.logo).into(productViewHolder.imageView);

                if (products.get(position).star == 0.0f) {
                    productViewHolder.ratingsText.setVisibility(View.GONE);
                    productViewHolder.starImage.setVisibility(View.VISIBLE);
                    productViewHolder.starOrangeImage.setVisibility(View.GONE);
                } else {
                    productViewHolder.ratingsText.setVisibility(View.VISIBLE);
                    productViewHolder.starOrangeImage.setVisibility(View.VISIBLE);
                    productViewHolder.starImage.setVisibility(View.GONE);
                }

                productViewHolder.nameText.setText(products.get(position).name);
                productViewHolder.categoryText.setText(products.get(position).category);
                productViewHolder.priceText.setText(String.valueOf("₹" + products.get(position).price));
                productViewHolder.ratingsText.setText(String.valueOf(products.get(position).star));
                productViewHolder.discountText.setText(products.get(position).discountPer + "%");
                productViewHolder.actualPriceText.setText(String.valueOf(products.get(position).maxPrice));

                productViewHolder.cardView.setOnClickListener(v -> {
                    clickListener.onClick(v);
                    Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                    AppConstants.productId = products.get(position).id;
                    AppConstants.productStock = products.get(position).currentStock;
                    AppConstants.productPrice = products.get(position).price;
                });

            }
        } catch (Exception e) {
            // A failure while binding a card is only printed, and a recycled card keeps what it
            // showed before.
            e.printStackTrace();
        }
    }

    /**
     * For example, 25 products give 10 rows, 4 products give 4 rows, and an empty list gives none.
     */
    @Override
    public int getItemCount() {
        if (products.size() >= 10) {
            return 10;
        }
        return products.size();
    }

    /**
     * Finds each card's views once per inflated layout.
     */
    public class LimitedProductViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView categoryText;
        public AppCompatTextView nameText;
        public AppCompatImageView imageView;
        public AppCompatTextView priceText;
        public AppCompatTextView ratingsText;
        public MaterialCardView cardView;
        public AppCompatTextView discountText;
        public AppCompatTextView actualPriceText;
        public AppCompatImageView starImage;
        public AppCompatImageView starOrangeImage;

        public LimitedProductViewHolder(View itemView) {
            super(itemView);

            categoryText = itemView.findViewById(R.id.textviewProductCategorie);
            nameText = itemView.findViewById(R.id.textViewProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            priceText = itemView.findViewById(R.id.textviewProductPrice);
            ratingsText = itemView.findViewById(R.id.textviewProductRatings);
            cardView = itemView.findViewById(R.id.cardViewProducts);
            discountText = itemView.findViewById(R.id.tvProductDiscount);
            actualPriceText = itemView.findViewById(R.id.textViewActualPrice);
            // Adds the strike-through flag to the view's existing paint flags, so the maximum
            // price always appears crossed out.
            actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            starImage = itemView.findViewById(R.id.imageviewStar);
            starOrangeImage = itemView.findViewById(R.id.imageviewStarOrange);
        }
    }
}
