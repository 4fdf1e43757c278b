/*
 * Shows at most ten products as cards. Each card has an image cached on disk, the name, category,
 * price, a rating or an unrated star, the discount percent, and the max price struck through.
 * getItemCount caps the rows at ten. onBindViewHolder has two branches that bind the same fields
 * the same way, and only the branch for ten or more products returns early past position 10.
 * Tapping a card runs the shared clickListener and then records the product's values in Utils and
 * AppConstants for later screens.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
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
import app.ui.AppConstants;
import app.ui.Utils;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {

    /**
     * Shared by every card. It receives the tapped card view and no position.
     */
    public View.OnClickListener clickListener;
    public Context context;
    public List<Product> products;


    public ProductAdapter2(Context context, List<Product> products, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
		
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_view_products, viewGroup, false);
        

        return new ProductViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        try {



			// With 12 products, getItemCount gives 10, so positions 0 to 9 are bound and products
			// 10 and 11 are never shown.
			if (products.size() >= 10) {
				if (position > 10) return;
				// DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on
				// disk.
				RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
				RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(products.get(position).imageUrl);
				drawableTypeRequest.thumbnail(0.25f);
				drawableTypeRequest.apply(requestOptions).error(R.drawable.logo).into(holder.imageView);
				// A rating of exactly 0.0 hides the number and shows starView. Any other rating
				// shows the number with starOrangeView. Both cases set all three visibilities, so
				// no state is left over from an earlier bind.
				if (products.get(position).star == 0.0f) {
					holder.ratingsView.setVisibility(View.GONE);
					holder.starView.setVisibility(View.VISIBLE);
					holder.starOrangeView.setVisibility(View.GONE);
				} else {
					holder.ratingsView.setVisibility(View.VISIBLE);
					holder.starView.setVisibility(View.GONE);
					holder.starOrangeView.setVisibility(View.VISIBLE);
				}
				holder.nameView.setText(products.get(position).name);
				holder.categoryView.setText(products.get(position).category);
				// Puts the rupee sign before the price, so a price of 499 shows as "₹499".
				holder.priceView.setText(String.valueOf("\u20b9" + products.get(position).price));
				holder.ratingsView.setText(String.valueOf(products.get(position).star));
				// For example, a discountPer of 20 shows as "20%".
				holder.discountView.setText(products.get(position).discountPer + "%");
				// maxPrice has no currency sign. It appears struck through because of the paint
				// flag set in the holder.
				holder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));
				// The shared listener runs before the product's values are stored, so it cannot
				// read them from Utils or AppConstants during that call. The stored values are:
				// productMainId under "ProductMainId", id in productId, currentStock in productStock
				// and price in productPrice.
				holder.cardView.setOnClickListener(view -> {
					clickListener.onClick(view);
					Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
					AppConstants.productId = products.get(position).id;
					AppConstants.productStock = products.get(position).currentStock;
					AppConstants.productPrice = products.get(position).price;
				});

			} else {
				// Taken when there are fewer than 10 products. Every position up to size - 1 is
				// bound, with no early return.
				RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
				RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(products.get(position).imageUrl);
				drawableTypeRequest.thumbnail(0.25f);
				drawableTypeRequest.apply(requestOptions).error(R.drawable.logo).into(holder.imageView);
				if (products.get(position).star == 0.0f) {
					holder.ratingsView.setVisibility(View.GONE);
					holder.starView.setVisibility(View.VISIBLE);
					holder.starOrangeView.setVisibility(View.GONE);
				} else {
					holder.ratingsView.setVisibility(View.VISIBLE);
					holder.starView.setVisibility(View.GONE);
					holder.starOrangeView.setVisibility(View.VISIBLE);
				}
				holder.nameView.setText(products.get(position).name);
				holder.categoryView.setText(products.get(position).category);
				holder.priceView.setText(String.valueOf("\u20b9" + products.get(position).price));
				holder.ratingsView.setText(String.valueOf(products.get(position).star));
				holder.discountView.setText(products.get(position).discountPer + "%");
				holder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));
				holder.cardView.setOnClickListener(view -> {
					clickListener.onClick(view);
					Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
					AppConstants.productId = products.get(position).id;
					AppConstants.productStock = products.get(position).currentStock;
					AppConstants.productPrice = products.get(position).price;
				});
			}

        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
		
        // 25 products give 10 rows, and 7 products give 7.
        if(products.size() >= 10){
            return 10;
        } else {
            return products.size();
        }
    }

    
	
	/**
	 * The fields are public and are used directly in onBindViewHolder, with no getters.
	 */
	public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView, priceView, ratingsView, categoryView, discountView, actualPriceView;
        public AppCompatImageView imageView, starView, starOrangeView;
        public MaterialCardView cardView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.textviewProductCategorie);
            nameView = itemView.findViewById(R.id.textViewProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            priceView = itemView.findViewById(R.id.textviewProductPrice);
            ratingsView = itemView.findViewById(R.id.textviewProductRatings);
            cardView = itemView.findViewById(R.id.cardViewProducts);
            discountView = itemView.findViewById(R.id.tvProductDiscount);
            actualPriceView = itemView.findViewById(R.id.textViewActualPrice);
            // The strike-through flag is added to the existing paint flags once per holder, so
            // every row shows maxPrice struck through.
            actualPriceView.setPaintFlags(actualPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            starView = itemView.findViewById(R.id.imageviewStar);
            starOrangeView = itemView.findViewById(R.id.imageviewStarOrange);

        }
    }
}
