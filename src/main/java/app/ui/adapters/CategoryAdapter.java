/*
 * Lists categories as tappable cards and routes each tap by whether the category holds products.
 * Binding loads the image with disk caching on, strips "Mobile " from the name and shows it. A tap
 * on a product category opens ProductListFragment and passes the title and ids through static
 * fields. Any other tap shows a loading dialog, stores the slug and name in static fields and
 * hands control to the caller's listener.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import app.model.Category;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SubCategoryFragment2;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Name of the last tapped category that holds no products; it is set just before the caller's
     * listener is called.
     */
    public static String lastCategoryName;
    public Context context;
    public List<Category> categories;
    public View.OnClickListener listener;

    public CategoryAdapter(Context context, View.OnClickListener listner, List<Category> categoryList) {
        this.context = context;
        this.categories = categoryList;
        this.listener = listner;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView categoryName;
        private AppCompatImageView categoryImage;
        private MaterialCardView categoryCard;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.textviewCategories);
            categoryImage = itemView.findViewById(R.id.imageViewCategory);
            categoryCard = itemView.findViewById(R.id.cardviewButton);
        }
    }

    @NonNull @Override public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_categories_button, parent, false);
        return new CategoryViewHolder(view);
    }

    @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        try {
            // DiskCacheStrategy.ALL keeps both the fetched source and the resized image on disk,
            // so rebinding a scrolled row does not download the image again.
            RequestOptions mRequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> request = Glide.with(context).load(categories.get(position).imageUrl).apply(mRequestOptions);
            request.thumbnail(0.25f);
            request.placeholder(R.drawable.placeholder).error(R.drawable.logo).into(holder.categoryImage);
            // The stripped name is written back into the Category object, so later binds and the
            // tap handler see the short form; for example "Mobile Covers" becomes "Covers".
            // replaceAll takes a regex, but this pattern has no special characters.
            categories.get(position).name = categories.get(position).name.replaceAll("Mobile ", "");
            holder.categoryName.setText(categories.get(position).name);
            // The lambda captures the bind-time position, so a tap reads categories.get(position)
            // for the row as it was when bound.
            holder.categoryCard.setOnClickListener(v -> {
                try {
                    // A category with products opens ProductListFragment. The title, productTypeId 5
                    // and the category id in categoryId are set after the transaction is issued.
                    if (categories.get(position).isContainProduct) {
                        ProductListFragment productListFragment = new ProductListFragment();
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container, productListFragment);
                        fragmentTransaction.addToBackStack(productListFragment.getClass().getName());
                        fragmentTransaction.commit();
                        ProductListFragment.pageTitle = categories.get(position).name;
                        AppConstants.productTypeId = 5;
                        AppConstants.categoryId = categories.get(position).id;
                    } else {
                        // The slug and name are stored in static fields before the listener is
                        // called with the tapped card view.
                        LoadingDialog.showLoading(context, "Loading...");
                        SubCategoryFragment2.selectedCategory = categories.get(position).slugUrl;
                        lastCategoryName = categories.get(position).name;
                        listener.onClick(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the live list, so it reflects any change made to the list passed to the constructor.
     */
    @Override public int getItemCount() {
        return categories.size();
    }
}
