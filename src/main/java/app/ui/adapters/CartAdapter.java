/*
 * Shows the customer's cart items in a RecyclerView and hands each row's buttons to separate
 * listener classes that call the cart API. Binding loads the image with Glide and fills in the
 * name, price and quantity. It then attaches plus, minus, delete-with-dialog and direct
 * remove-and-move-to-wishlist listeners, each holding this adapter, the bind position and the
 * holder. Those listeners and their response callbacks reach back into the public items, service,
 * context and listener fields, and call loadCartTotal or moveToWishlist after a successful
 * removal.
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
import com.google.gson.Gson;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.CartItem;
import app.model.Customer;
import app.shop.ui.CartFragment;
import app.ui.Utils;

import com.telvoro.uandi.R;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    public List<CartItem> items;
    public Context context;
    public View.OnClickListener listener;
    /**
     * Retrofit service shared by this adapter and by the listener and callback classes that hold a
     * reference to it.
     */
    public ApiService service = ApiClient.create(ApiService.class);
    public int quantity;
    /**
     * Parsed from the JSON stored under "user" when the adapter is built; its id names the
     * customer in the cart-total and wishlist requests, and if it is null those calls throw inside
     * their try blocks and only print the trace.
     */
    public Customer user = new Gson().fromJson(Utils.getString("user"), Customer.class);

    /**
     * The list is kept by reference, so the removal callbacks that call items.remove also shrink
     * the caller's list.
     */
    public CartAdapter(Context context, CartFragment fragment, View.OnClickListener clickListener, List<CartItem> cartlist) {
        this.context = context;
        this.listener = clickListener;
        this.items = cartlist;
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView productImage;
        public AppCompatImageView deleteButton;
        public AppCompatTextView productName;
        public AppCompatTextView productPrice;
        public AppCompatTextView plusButton;
        public AppCompatTextView minusButton;
        public AppCompatTextView quantityText;
        public AppCompatTextView addToCartButton;

        public CartViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.imageviewProductImage);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            productName = itemView.findViewById(R.id.tvProductName);
            productPrice = itemView.findViewById(R.id.tvProductPrice);
            plusButton = itemView.findViewById(R.id.plus);
            minusButton = itemView.findViewById(R.id.minus);
            quantityText = itemView.findViewById(R.id.count);
            addToCartButton = itemView.findViewById(R.id.textviewAddtocart);
        }
    }

    @NonNull @Override public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cart_layout, parent, false);
        return new CartViewHolder(view);
    }

    /**
     * Each tap listener gets the bind-time position, which the request uses to pick the item,
     * while the removal callbacks use the holder's current adapter position to pick the row. Any
     * exception while binding is printed and the row stays partly filled.
     */
    @Override public void onBindViewHolder(@NonNull CartViewHolder holder, final int position) {
        try {
            RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).imageUrl);
            request.thumbnail(0.25f);
            request.error(R.drawable.logo).into(holder.productImage);
            holder.productName.setText((items.get(position).name));
            holder.productPrice.setText("\u20B9" + items.get(position).price);
            holder.quantityText.setText(String.valueOf(items.get(position).quantity));
            holder.plusButton.setOnClickListener(new CartIncrementListener(this, position, holder));
            holder.minusButton.setOnClickListener(new CartDecrementListener(this, position, holder));
            holder.deleteButton.setOnClickListener(new CartRemoveClickListener(this, position, holder));
            // Tapping this button removes the item from the cart with no dialog and, on success,
            // moves its product to the wishlist.
            holder.addToCartButton.setOnClickListener(new CartDeleteClickListener(this, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Fetches the customer's cart again; CartTotalCallback writes the first returned item's grand
     * total into CartFragment.totalPriceView. Called after a successful removal whose response
     * still lists items.
     */
    public final void loadCartTotal() {
        try {
            //noinspection unchecked
            service.getCustomerCart(user.id).enqueue(new CartTotalCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the product to the customer's wishlist; WishlistAddCallback shows a toast on success
     * and nothing on failure.
     */
    public final void moveToWishlist(int productId) {
        try {
            //noinspection unchecked
            service.addToWishlist(productId, user.id).enqueue(new WishlistAddCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
