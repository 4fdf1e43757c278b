/*
 * Shows subcategories as cards, each with a name and a Glide image. Tapping a category that holds
 * products stores its title and id in shared static fields and hands over to the caller's
 * listener. Tapping one without products replaces the main container with a new
 * SubCategoryFragment2 and records the slug and name the new fragment reads. That second path runs
 * its own fragment transaction instead of BannerAdapter.openFragment, using the same container and
 * a class-name back-stack entry.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SubCategoryFragment2;
import app.ui.AppConstants;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class SubCategoryAdapter2 extends RecyclerView.Adapter {
    public List<Category> categories;
    /**
     * Called only for categories that contain products; the other path handles navigation itself.
     */
    public View.OnClickListener clickListener;
    public Context context;

    public SubCategoryAdapter2(View.OnClickListener listener, List<Category> c_list, Context c) {
        categories = c_list;
        clickListener = listener;
        context = c;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         SubCategoryViewHolder myHolder = (SubCategoryViewHolder) holder;
         try{
             SubCategoryViewHolder.getNameView(myHolder).setText(categories.get(position).name);

             RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
             // A quarter-resolution thumbnail shows while the full image loads, both are cached on
             // disk, and the logo appears if loading fails.
             Glide.with(context).load(categories.get(position).imageUrl).error(R.drawable.logo).thumbnail(0.25f).apply(options).into(SubCategoryViewHolder.getImageView(myHolder));
             // The handler reads the category at the position captured at bind time, so the list
             // must still match that position when the card is tapped.
             SubCategoryViewHolder.getCardView(myHolder).setOnClickListener(v -> {

                 // For a category with products, the title, productTypeId 5 and the category id in
                 // AppConstants.categoryId are stored before the listener runs, so the listener
                 // already sees them.
                 if(categories.get(position).isContainProduct==true) {
                     ProductListFragment.pageTitle=categories.get(position).name;
                     AppConstants.productTypeId=5;
                     AppConstants.categoryId=categories.get(position).id;
                     clickListener.onClick(v);
                 }
                 else{

                      // Categories without products open another level of SubCategoryFragment2.
                      SubCategoryFragment2 fragment = new SubCategoryFragment2();
                      // The context must be a FragmentActivity, otherwise this throws. The throw happens inside
                      // the click lambda, so the try block around binding does not catch it.
                      FragmentActivity activity = (FragmentActivity) context;
                      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                      transaction.replace(R.id.container, fragment);
                      // The back-stack entry is named after the class, so Back returns to the
                      // screen the tap came from.
                      transaction.addToBackStack(SubCategoryFragment2.class.getName());
                      transaction.commit();

                      // commit only schedules the transaction, and this code runs before it
                      // executes, so these static fields are already set when the new fragment
                      // builds its views.
                      SubCategoryFragment2.selectedCategory=categories.get(position).slugUrl;
                      CategoryAdapter.lastCategoryName=categories.get(position).name;
                 }



             });
         }
         catch (Exception ex){
             // A bind error is logged, and the card may then be left without a click handler.
             ex.printStackTrace();
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sub_category, parent, false);
        return new SubCategoryViewHolder(v);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public AppCompatImageView imageView;
        public AppCompatTextView nameView;
        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardViewSubCategory);
            imageView = itemView.findViewById(R.id.imageViewSubCategory);
            nameView = itemView.findViewById(R.id.textviewSubCategoryName);

        }

        public static AppCompatTextView getNameView(final SubCategoryViewHolder instance) {
            return instance.nameView;
        }

        public static AppCompatImageView getImageView(final SubCategoryViewHolder instance) {
            return instance.imageView;
        }

        public static MaterialCardView getCardView(final SubCategoryViewHolder instance) {
            return instance.cardView;
        }
    }
}
