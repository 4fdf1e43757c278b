/*
 * Binds cart items into rows that carry plus, minus and delete controls, and recomputes the order
 * total shown on DeliveryFragment. Each bind gives the row's buttons new listeners holding this
 * adapter, the row's position and its holder. Their server callbacks clear any coupon and call
 * loadCartItems. Values pass between steps only through static fields on DeliveryFragment and
 * AppConstants, so the subtotal must be set before shipping is requested, and both before
 * updateTotal runs.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.CartItem;
import app.model.Customer;
import app.shop.ui.DeliveryFragment;
import app.ui.AppConstants;
import app.ui.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import com.telvoro.uandi.R;

import java.util.List;

public class CartAdapter2 extends RecyclerView.Adapter {

    /**
     * One service instance, shared by every listener and callback created from this adapter
     * through this field.
     */
    public ApiService api = ApiClient.create(ApiService.class);
    /**
     * Parsed once, when the adapter is built. If the parse yields null, loadCartItems throws on
     * user.id and its catch only prints the trace.
     */
    public Customer user = new Gson().fromJson(Utils.getString("user"), Customer.class);
    public Context context;
    public List<CartItem> items;
    public View.OnClickListener clickListener;
    /**
     * Scratch value that the increase and decrease listeners write before changing an item. It
     * holds the last edited quantity, not a per-row value.
     */
    public int quantity;

    public CartAdapter2(Context context, List<CartItem> cartItems, View.OnClickListener listener) {
        this.context = context;
        this.items = cartItems;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cart_layout, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) holder;
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).imageUrl);
            requestBuilder.thumbnail(0.25f);
            requestBuilder.error(R.drawable.logo).into(cartViewHolder.imageView);
            cartViewHolder.nameText.setText(items.get(position).name);
            cartViewHolder.priceText.setText("₹" + items.get(position).price);
            cartViewHolder.countText.setText(String.valueOf(items.get(position).quantity));
            // The listeners capture the position as bound now. They are recreated on every bind,
            // so rebinding refreshes the captured index.
            cartViewHolder.plusButton.setOnClickListener(new IncreaseClickListener(this, position, cartViewHolder));
            cartViewHolder.minusButton.setOnClickListener(new DecreaseClickListener(this, position, cartViewHolder));
            cartViewHolder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position, cartViewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Requests shipping for the subtotal truncated to an int, so 499.9 is sent as 499.
     * DeliveryChargeCallback stores the reply and calls updateTotal. If subtotal is still null,
     * intValue throws and the error is only printed.
     */
    public final void loadShippingCharge() {
        try {
            api.getShippingCharges(DeliveryFragment.subtotal.intValue()).enqueue(new DeliveryChargeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point of the total chain: cart, then CartTotalCallback2, loadShippingCharge,
     * DeliveryChargeCallback and finally updateTotal.
     */
    public final void loadCartItems() {
        try {
            api.getCustomerCart(user.id).enqueue(new CartTotalCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTotal() {
        try {
            // Subtotal and delivery charge are truncated before summing, then couponDiscount is
            // subtracted. For example, 499.9 + 40.5 - 50 gives 489.0.
            float total = DeliveryFragment.subtotal.intValue() + DeliveryFragment.deliveryCharge.intValue() - AppConstants.couponDiscount;
            // The same total goes to two views with different currency prefixes and is also stored
            // in DeliveryFragment.total.
            DeliveryFragment.finalPriceView.setText("₹" + total);
            DeliveryFragment.totalPriceView.setText("Rs." + total);
            DeliveryFragment.total = total;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a row's views once per inflated layout, and hides the add-to-cart label on every cart
     * row.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public AppCompatImageView deleteIcon;
        public AppCompatTextView nameText;
        public AppCompatTextView priceText;
        public AppCompatTextView plusButton;
        public AppCompatTextView minusButton;
        public AppCompatTextView countText;
        public AppCompatTextView addToCartText;

        public CartViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageviewProductImage);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
            nameText = itemView.findViewById(R.id.tvProductName);
            priceText = itemView.findViewById(R.id.tvProductPrice);
            plusButton = itemView.findViewById(R.id.plus);
            minusButton = itemView.findViewById(R.id.minus);
            countText = itemView.findViewById(R.id.count);
            addToCartText = itemView.findViewById(R.id.textviewAddtocart);

            addToCartText.setVisibility(View.GONE);
        }
    }
}
