/*
 * Shows a list of notifications, each row with its description, its date and an optional image,
 * and turns a tap on a row's card into navigation. The tap handler reads the row's
 * notificationType without regard to case. For the types order, product, category and offer it
 * first writes the values the next screen needs into shared statics or a Bundle, then replaces the
 * container through openFragment. Any other type, or a null type, does nothing. The adapter keeps
 * the caller's list and context as given.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import app.shop.ui.dialog.LoadingDialog;

import com.bumptech.glide.Glide;

import app.model.Notification;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SearchFragment;
import app.ui.AppConstants;
import app.ui.Utils;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Used for Glide requests and, through openFragment, cast to FragmentActivity, so a tap only
     * navigates when this is a FragmentActivity.
     */
    public Context context;
    /**
     * The constructor stores this list itself. Binds and taps read it by position, and
     * getItemCount reports its size, so it must not be null.
     */
    public List<Notification> notifications;

    public NotificationAdapter(List<Notification> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
		
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_notification, viewGroup, false);
        
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int position) {
        try {

            // The holder is never handed back for reuse, so the INVISIBLE image below and the
            // click handler's captured position stay tied to this one row.
            holder.setIsRecyclable(false);
            holder.getTitleView().setText(notifications.get(position).description);
            holder.getDateView().setText(notifications.get(position).notificationDate);

            // A null URL hides the image but keeps its space, since INVISIBLE is not GONE. A URL
            // shows a progress placeholder while it loads and the logo if loading fails.
            if (notifications.get(position).imageUrl != null) {
                Glide.with(context).load(notifications.get(position).imageUrl).placeholder(LoadingDialog.progressDrawable(context)).error(R.drawable.logo).into(holder.getImageView());
            } else {
                holder.getImageView().setVisibility(View.INVISIBLE);
            }

            // position is captured when the row is bound, and the list is read again at tap time,
            // so the tap uses whatever item is then at that index.
            holder.getCardView().setOnClickListener(view -> {
                if (notifications.get(position).notificationType == null) return;
                // Lower-casing lets "Order" and "ORDER" both match "order". The checks are
                // separate ifs, but one string equals at most one literal, so at most one branch
                // runs.
                String type = notifications.get(position).notificationType.toLowerCase();
                if (type.equals("order")) {
                    openFragment(new MyOrderFragment(), null, context);
                }

                if (type.equals("product")) {
                    // The id is stored as text, for example 42 becomes "42", under the same key
                    // ProductAdapter2 writes.
                    Utils.putString("ProductMainId", String.valueOf(notifications.get(position).productMainId));
                    // productId goes into AppConstants.productId, the same field ProductAdapter2
                    // sets from a product's id.
                    AppConstants.productId = notifications.get(position).productId;
                    openFragment(new ProductDetailFragment(), null, context);
                }

                if (type.equals("category")) {
                    // This uses the same statics CategoryClickListener writes: the category id in
                    // categoryId and product type 5.
                    AppConstants.categoryId = notifications.get(position).categoryId;
                    AppConstants.productTypeId = 5;
                    openFragment(new ProductListFragment(), null, context);
                }

                // Unlike the category branch, an offer passes its slug to the fragment in its
                // arguments under "Slug", and flags the click through SearchFragment.offerClicked.
                // A null slug is passed on unchanged.
                if (type.equals("offer")) {
                    SearchFragment.offerClicked = true;
                    String slug = notifications.get(position).offerSlug;

                    Fragment fragment = new ProductListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Slug", slug);
                    fragment.setArguments(bundle);
                    openFragment(fragment, null, context);

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second transaction call receives tag, or the fragment's class name when tag is
     * null. context must be a FragmentActivity, or the cast throws.
     */
    public static void openFragment(Fragment fragment, String tag, Context context) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // Replacing and then adding to the back stack lets Back return to the screen that was
        // there before.
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(tag == null ? fragment.getClass().getName() : tag);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        // One row per notification, with no cap.
        return notifications.size();
    }

    
	/**
	 * Looks up the four views once, when the holder is created, so binding only sets their
	 * content.
	 */
	public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dateView, titleView;
        private AppCompatImageView imageView;
        private MaterialCardView cardView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textviewNotification);
            dateView = itemView.findViewById(R.id.NotificationDate);
            imageView = itemView.findViewById(R.id.imageViewNotification);
            cardView = itemView.findViewById(R.id.notificationCardView);
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getDateView() {
            return dateView;
        }

        AppCompatImageView getImageView() {
            return imageView;
        }

        MaterialCardView getCardView() {
            return cardView;
        }
    }
}
