/*
 * Shows the customer's wishlist in a RecyclerView. Each row gets a Glide image, a name, a prefixed
 * price and a star rating. Tapping the card opens ProductDetailFragment after passing the product
 * through Utils and AppConstants, and the delete icon starts a confirm-then-remove flow in
 * WishlistRemoveClickListener. The removal classes reach back into the public items, context,
 * listener and service fields to call the API and update the list.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.WishlistItem;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;
import app.ui.Utils;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.R;

import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {
    public List<WishlistItem> items;
    public Context context;
    public View.OnClickListener listener;
    /**
     * Retrofit service shared with WishlistRemoveConfirmListener, which sends removeFromWishlist
     * through it.
     */
    public ApiService service = ApiClient.create(ApiService.class);

    /**
     * The list is kept by reference; WishlistRemoveResponseCallback removes entries from it
     * directly.
     */
    public WishlistAdapter(Context context, View.OnClickListener listener, List<WishlistItem> wishlist) {
        this.items = wishlist;
        this.context = context;
        this.listener = listener;
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView productImage;
        private AppCompatImageView deleteButton;
        private AppCompatTextView productName;
        private AppCompatTextView productPrice;
        private AppCompatTextView productRatingText;
        private MaterialCardView productCard;
        private AppCompatRatingBar productRatingBar;

        public WishlistViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ProductImage);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            productName = itemView.findViewById(R.id.tvProductName);
            productPrice = itemView.findViewById(R.id.tvProductPrice);
            productRatingText = itemView.findViewById(R.id.tvProductRating);
            productCard = itemView.findViewById(R.id.cardViewProductList);
            productRatingBar = itemView.findViewById(R.id.ProductRating);
            AppCompatImageView ratingImage = itemView.findViewById(R.id.imageViewRating);
        }
    }

    @NonNull @Override public WishlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wish_list_layout, parent, false);
        return new WishlistViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override public void onBindViewHolder(@NonNull WishlistViewHolder holder, final int position) {
        try {
            // into() replaces any earlier Glide load on the same view, so a recycled row does not
            // keep an old image; a failed load shows R.drawable.logo.
            RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).imageUrl);
            request.thumbnail(0.25f);
            request.error(R.drawable.logo).into(holder.productImage);
            holder.productName.setText(items.get(position).name);
            holder.productPrice.setText("\u20B9" + String.valueOf(items.get(position).price));
            // star may be null, in which case the text is empty and the bar is set to 0; a star of
            // 4 shows "4" and sets the bar's rating to 4.
            holder.productRatingText.setText(items.get(position).star == null ? "" : String.valueOf(items.get(position).star));
            holder.productRatingBar.setRating(items.get(position).star == null ? 0 : items.get(position).star);
            // The tap handler captures the bind-time position. It stores the item's main id
            // through Utils and its product id in AppConstants.productId before opening the detail
            // fragment.
            holder.productCard.setOnClickListener(v -> {
                // The static HomeActivity.instance must be set before a tap, because the loading
                // dialog is shown on it rather than on the adapter's context.
                LoadingDialog.showLoading(HomeActivity.instance, "Loading...");
                Utils.putString("ProductMainId", String.valueOf(items.get(position).productMainId));
                AppConstants.productId = items.get(position).productId;
                ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                // context must be a FragmentActivity, or this cast throws inside the click handler.
                FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, productDetailFragment);
                fragmentTransaction.addToBackStack(ProductDetailFragment.class.getName());
                fragmentTransaction.commit();
            });
            // The delete listener gets the bind-time position, used to pick the item for the
            // request, and the holder, whose current adapter position picks the row to remove.
            holder.deleteButton.setOnClickListener(new WishlistRemoveClickListener(this, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
