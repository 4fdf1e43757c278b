/*
 * Shows every product of a list as a card with image, name, category, price, struck-through
 * maximum price, discount and rating. It uses the same card layout as LimitedProductAdapter but
 * has no row cap. Tapping a card first calls the listener passed in. It then saves the product's
 * id through Utils.putString and sets productId, stock and price on AppConstants.
 */
package app.ui.adapters;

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

public class ProductAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Product> products;
    /**
     * Called with the tapped card view on every card tap, before the product's values are stored.
     */
    public View.OnClickListener clickListener;

    public ProductAdapter(List<Product> products, Context context, View.OnClickListener onClickListener) {
        this.products = products;
        this.context = context;
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_products, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        try {
            // Caches both original and transformed images on disk. A quarter-size thumbnail shows
            // first, and the logo drawable replaces a failed load.
            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(products.get(position).imageUrl);
            requestBuilder.thumbnail(0.25f);
            requestBuilder.apply(requestOptions).error(R.drawable.logo).into(productViewHolder.imageView);
            // A star value of exactly 0 shows only the plain star. Any other value shows the
            // number beside the orange star, so 3.8 shows "3.8".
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
            // Only the selling price gets the rupee prefix. maxPrice is plain text, and discount
            // gets a "%" suffix, so 15 shows "15%".
            productViewHolder.priceText.setText(String.valueOf("₹" + products.get(position).price));
            productViewHolder.ratingsText.setText(String.valueOf(products.get(position).star));
            productViewHolder.actualPriceText.setText(String.valueOf(products.get(position).maxPrice));
            // Reads discount, while LimitedProductAdapter fills the same view from discountPer.
            productViewHolder.discountText.setText(products.get(position).discount + "%");

            // The lambda captures the bind-time position and looks the product up only when
            // tapped.
            productViewHolder.cardView.setOnClickListener(view -> {
                clickListener.onClick(view);
                // Saves the product's id under "ProductMainId" and puts productId in
                // AppConstants.productId. LimitedProductAdapter instead saves productMainId under
                // that key and puts id in the constant.
                Utils.putString("ProductMainId", String.valueOf(products.get(position).id));
                AppConstants.productId = products.get(position).productId;
                AppConstants.productStock = products.get(position).currentStock;
                AppConstants.productPrice = products.get(position).price;
            });
        } catch (Exception e) {
            // A failure while binding is only printed, and a recycled card keeps its earlier
            // content.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One card per product, with no cap, so an empty list shows no cards.
        return products.size();
    }

    /**
     * Finds each card's views once per inflated layout.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView categoryText;
        public AppCompatTextView nameText;
        public AppCompatImageView imageView;
        public AppCompatTextView priceText;
        public AppCompatTextView ratingsText;
        public MaterialCardView cardView;
        public AppCompatTextView actualPriceText;
        public AppCompatTextView discountText;
        public AppCompatImageView starImage;
        public AppCompatImageView starOrangeImage;


        public ProductViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.textviewProductCategorie);
            nameText = itemView.findViewById(R.id.textViewProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            priceText = itemView.findViewById(R.id.textviewProductPrice);
            ratingsText = itemView.findViewById(R.id.textviewProductRatings);
            cardView = itemView.findViewById(R.id.cardViewProducts);
            actualPriceText = itemView.findViewById(R.id.textViewActualPrice);
            // Adds the strike-through flag to the view's existing paint flags, so the maximum
            // price always appears crossed out.
            actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountText = itemView.findViewById(R.id.tvProductDiscount);
            starImage = itemView.findViewById(R.id.imageviewStar);
            starOrangeImage = itemView.findViewById(R.id.imageviewStarOrange);
        }
    }
}
