/*
 * Shows at most ten product cards in a RecyclerView. Each card gets an image through Glide, the
 * name, category, a rupee price, a struck-through original price, a discount percent, and either a
 * star rating or an empty-star icon. A tap first calls the listener passed in, then saves the
 * product's main id through Utils and its id, stock and price into AppConstants, so the listener
 * runs before those values change. The two branches of onBindViewHolder differ only in the
 * fallback image: no_image for lists of ten or more, the logo for shorter ones.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Product;
import app.ui.AppConstants;
import app.ui.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class ProductAdapter3 extends RecyclerView.Adapter {

    /**
     * Called on every card tap, ahead of the shared-state writes in the card handler.
     */
    public View.OnClickListener clickListener;
    public Context context;
    public List<Product> products;

    public ProductAdapter3(Context c, List<Product> p_list, View.OnClickListener listener) {
        clickListener = listener;
        context = c;
        products = p_list;
    }

    /**
     * Caps the rows at 10: a list of 25 products shows 10, a list of 7 shows 7, and an empty list
     * shows none.
     */
    @Override
    public int getItemCount() {
        if(products.size()>=10){
            return 10;
        }

        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         ProductViewHolder myHolder = (ProductViewHolder) holder;
         try{
                 // Lists of ten or more take this branch; because getItemCount caps them at 10,
                 // positions here run from 0 to 9.
                 if(products.size()>=10){

                     if(position > 10){
                         return;
                     }

                     RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                     Glide.with(context).load(products.get(position).imageUrl).thumbnail(0.25f).apply(options).error(R.drawable.no_image).into(myHolder.imageView);

                     // A star value of 0 hides the number and shows the plain star; any other
                     // value shows the number next to the orange star. Both branches set all three
                     // views because holders are recycled.
                     if (products.get(position).star == 0) {
                         myHolder.ratingView.setVisibility(View.GONE);
                         myHolder.starView.setVisibility(View.VISIBLE);
                         myHolder.starOrangeView.setVisibility(View.GONE);
                     } else {
                         myHolder.ratingView.setVisibility(View.VISIBLE);
                         myHolder.starOrangeView.setVisibility(View.VISIBLE);
                         myHolder.starView.setVisibility(View.GONE);
                     }
                     myHolder.nameView.setText(products.get(position).name);
                     myHolder.categoryView.setText(products.get(position).category);
                     // The rupee sign is put in front of the price's string form.
                     myHolder.priceView.setText(String.valueOf("₹"+products.get(position).price));
                     myHolder.ratingView.setText(String.valueOf(products.get(position).star));
                     myHolder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));
                     // A percent sign is appended to the discount value.
                     myHolder.discountView.setText(products.get(position).discountPer+"%");

                     // After the listener, the main id is stored as a string under ProductMainId
                     // and the id, stock and price go into AppConstants, so later readers of those
                     // fields see this product.
                     myHolder.cardView.setOnClickListener(v -> {
                         clickListener.onClick(v);
                         Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                         AppConstants.productId=products.get(position).id;

                         AppConstants.productStock=products.get(position).currentStock;
                         AppConstants.productPrice=products.get(position).price;
                     });

                 }else{
                     RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                     Glide.with(context).load(products.get(position).imageUrl).thumbnail(0.25f).apply(options).error(R.drawable.logo).into(myHolder.imageView);

                     if (products.get(position).star == 0) {
                         myHolder.ratingView.setVisibility(View.GONE);
                         myHolder.starView.setVisibility(View.VISIBLE);
                         myHolder.starOrangeView.setVisibility(View.GONE);
                     } else {
                         myHolder.ratingView.setVisibility(View.VISIBLE);
                         myHolder.starOrangeView.setVisibility(View.VISIBLE);
                         myHolder.starView.setVisibility(View.GONE);
                     }
                     myHolder.nameView.setText(products.get(position).name);
                     myHolder.categoryView.setText(products.get(position).category);
                     myHolder.priceView.setText(String.valueOf("₹"+products.get(position).price));
                     myHolder.ratingView.setText(String.valueOf(products.get(position).star));
                     myHolder.actualPriceView.setText(String.valueOf(products.get(position).maxPrice));
                     myHolder.discountView.setText(products.get(position).discountPer+"%");

                     myHolder.cardView.setOnClickListener(v -> {
                         clickListener.onClick(v);
                         Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                         AppConstants.productId=products.get(position).id;

                         AppConstants.productStock=products.get(position).currentStock;
                         AppConstants.productPrice=products.get(position).price;
                     });
                 }
         }
         catch (Exception ex){
             // A bind error is only logged, and the card keeps whatever a recycled holder last
             // showed for the fields not yet set.
             ex.printStackTrace();
         }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_products, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * Holds a card's views; the original-price view gets its strike-through flag once here, so
     * binding only has to set its text.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public AppCompatImageView imageView,starView,starOrangeView;
        public AppCompatTextView nameView, priceView, actualPriceView,ratingView,categoryView, discountView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryView =itemView.findViewById(R.id.textviewProductCategorie);
            nameView = itemView.findViewById(R.id.textViewProductName);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            priceView = itemView.findViewById(R.id.textviewProductPrice);
            ratingView = itemView.findViewById(R.id.textviewProductRatings);
            cardView = itemView.findViewById(R.id.cardViewProducts);
            actualPriceView = itemView.findViewById(R.id.textViewActualPrice);
            // OR keeps the view's existing paint flags and adds strike-through to them.
            actualPriceView.setPaintFlags(actualPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountView = itemView.findViewById(R.id.tvProductDiscount);
            starView = itemView.findViewById(R.id.imageviewStar);
            starOrangeView = itemView.findViewById(R.id.imageviewStarOrange);
        }
    }
}
