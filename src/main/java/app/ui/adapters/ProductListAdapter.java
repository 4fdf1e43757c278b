/*
 * Binds products to list or grid cards and reloads them from the server. Each card shows image,
 * prices, rating, stock and a wishlist heart. A card tap stores the product's ids for the next
 * screen. A heart tap goes through WishlistClickListener, which adds or removes the item. Both
 * paths end in loadProducts. loadProducts picks one request from the flags in SearchFragment and
 * the filter values in AppConstants. Its Retrofit callback then swaps the products field and calls
 * notifyDataSetChanged. The adapter, its callbacks and the listeners share the products,
 * productService and user fields.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import app.shop.ui.SearchFragment;
import app.shop.ui.ProductListFragment;
import app.model.Customer;
import app.model.Product;
import app.api.ApiService;
import app.api.ApiClient;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;
import app.ui.Utils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {

    public  Context context;
    public  List<Product> products;
    public  View.OnClickListener clickListener;
    /**
     * Chooses the card layout: 1 inflates list_product and 2 inflates list_product_grid. No other
     * value is handled.
     */
    public  int viewType;
    /**
     * One API client per adapter, also used by WishlistClickListener for the add request.
     */
    public ApiService productService = ApiClient.create(ApiService.class);
    /**
     * Parsed once from the stored "user" JSON when the adapter is built. Its id is sent with every
     * product and wishlist request.
     */
    public  Customer user = new Gson().fromJson(Utils.getString("user"), Customer.class);

    public ProductListAdapter(Context context, View.OnClickListener clickListener, List<Product> products, int viewtype) {
        this.clickListener = clickListener;
        this.products = products;
        this.viewType = viewtype;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
        View v = null;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_product, parent, false);
        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_product_grid, parent, false);
        }

        return new ProductListViewHolder(v);
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(@NonNull final ProductListViewHolder holder, final int position) {
        try {
            // A fresh spinner per bind serves as the placeholder until Glide delivers the image.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
            progressDrawable.setStrokeWidth(5f);
            progressDrawable.setCenterRadius(30f);
            progressDrawable.invalidateSelf();
            progressDrawable.start();

            //binding the data with the viewholder views
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            // Caches both the downloaded source and the resized result on disk, so scrolling back
            // reuses them.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> builder = Glide.with(context).load(products.get(position).imageUrl);
            // cross-fade transition using the factory above
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            Preconditions.checkNotNull(factory, "Argument must not be null");
            transitionOptions.crossFade(factory);
            builder.transition(transitionOptions);
            builder.thumbnail(0.25f);
            builder.apply(options).error(R.drawable.logo).placeholder(progressDrawable).into(holder.imageView);

            holder.nameView.setText(products.get(position).name);
            holder.categoryView.setText(products.get(position).category);
            // Only the current price gets the rupee prefix. For example, price 499, maxPrice 799
            // and discount 38 show "₹499", a struck-through "799" and "38%".
            holder.priceView.setText("₹" + products.get(position).price);
            holder.originalPriceView.setText(String.valueOf(products.get(position).maxPrice));
            holder.discountView.setText(String.valueOf(products.get(position).discount) + "%");
            holder.ratingBar.setRating(products.get(position).star);
            // Only a stock of exactly zero shows the out-of-stock label. The else branch hides it
            // again on recycled rows.
            if (products.get(position).currentStock == 0) {
                holder.outOfStockView.setVisibility(View.VISIBLE);
            } else {
                holder.outOfStockView.setVisibility(View.GONE);
            }
            // The heart reflects isInWishlist as last loaded. After a wishlist change,
            // loadProducts refreshes it.
            if (products.get(position).isInWishlist) {
                holder.wishlistIcon.setImageResource(R.drawable.wishlist);
            } else {
                holder.wishlistIcon.setImageResource(R.drawable.heartoutline);
            }

            holder.verifiedIcon.setImageResource(R.drawable.tick);
            // The listener keeps this holder so the add callback can fill the heart on the same
            // row.
            holder.wishlistIcon.setOnClickListener(new WishlistClickListener(this, position, holder));

            // position is captured at bind time. Stored ids come from whatever list is in products
            // when the tap happens.
            holder.cardView.setOnClickListener(v -> {
                try {
                    clickListener.onClick(v);
                    // The dialog is attached to HomeActivity.instance rather than to this
                    // adapter's context.
                    LoadingDialog.showLoading( HomeActivity.instance, "Loading...");
                        Utils.putString("ProductMainId", String.valueOf(products.get(position).productMainId));
                    app.ui.AppConstants.productId = products.get(position).id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The first set flag wins, checked in this order: offerClicked, newArrivalClicked,
     * searchSubmitted, else the category listing. For example, with offerClicked and
     * searchSubmitted both true, only the offer request is sent. Offer results go to
     * ProductsRefreshCallback, which replaces the list even when it is empty. New-arrival and
     * search results are ignored when empty. The category listing uses ProductsLoadCallback.
     */
    public final void loadProducts() {

        try {
            if(SearchFragment.offerClicked ) {
                try {

                    // The price bounds are sent as strings, and only this request passes
                    // AppConstants.sort.
                    productService.getOfferProducts(SearchFragment.selectedSlug,user.id,
                            String.valueOf(app.ui.AppConstants.minPrice),String.valueOf(app.ui.AppConstants.maxPrice),app.ui.AppConstants.sort).enqueue(new ProductsRefreshCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(SearchFragment.newArrivalClicked ){
                try {
                    productService.getNewArrivalsById(SearchFragment.selectedSlug,user.id,
                            String.valueOf(app.ui.AppConstants.minPrice),String.valueOf(app.ui.AppConstants.maxPrice),null).enqueue(new ProductsFilterCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(SearchFragment.searchSubmitted) {
                try {

                    productService.searchProducts(SearchFragment.searchQuery,user.id,
                            String.valueOf(app.ui.AppConstants.minPrice),String.valueOf(app.ui.AppConstants.maxPrice),null).enqueue(new SearchProductsCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }   else {
                try {

                    // The extra layout in ProductListFragment is shown only for product type 5 and
                    // hidden for every other type.
                    if (AppConstants.productTypeId==5) {
                        ProductListFragment.layout.setVisibility(View.VISIBLE);
                    }else {
                        ProductListFragment.layout.setVisibility(View.GONE);
                    }
                    // Unlike the other branches, this one passes the price bounds as they are and
                    // sorts by AppConstants.sortIndex.
                    productService.getProducts(app.ui.AppConstants.productTypeId, app.ui.AppConstants.categoryId, app.ui.AppConstants.minPrice,
                            app.ui.AppConstants.maxPrice, null, null, user.id, app.ui.AppConstants.sortIndex).enqueue(new ProductsLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public AppCompatImageView imageView;
        public AppCompatImageView wishlistIcon;
        public AppCompatTextView nameView;
        public AppCompatTextView categoryView;
        public AppCompatRatingBar ratingBar;
        public AppCompatTextView priceView;
        public AppCompatTextView originalPriceView;
        public AppCompatImageView verifiedIcon;
        public AppCompatTextView discountView;
        public AppCompatTextView outOfStockView;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardViewProductList);
            imageView = itemView.findViewById(R.id.ProductImage);
            wishlistIcon = itemView.findViewById(R.id.ivDelete);
            nameView = itemView.findViewById(R.id.tvProductName);
            categoryView = itemView.findViewById(R.id.tvProductCategory);
            ratingBar = itemView.findViewById(R.id.ProductRating);
            priceView = itemView.findViewById(R.id.tvProductPrice);
            originalPriceView = itemView.findViewById(R.id.tvOriginalPrice);
            verifiedIcon = itemView.findViewById(R.id.imageViewVarified);
            discountView = itemView.findViewById(R.id.tvOrderAmount);
            // The strike-through is set once per holder, so recycled rows keep it without
            // rebinding.
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            outOfStockView = itemView.findViewById(R.id.tvOutOfStock);


        }
    }

    /**
     * WishlistRemoveCallback reloads the list through loadProducts when the response is
     * successful.
     */
    public final void removeFromWishlist(int productId) {
        try {
            productService.removeFromWishlist(user.id, productId).enqueue(new WishlistRemoveCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
