/*
 * Shows one card per subcategory, with its name and image. A tap is handled by a
 * CategoryClickListener, which holds this adapter and the row position. At tap time it reads
 * items, context and clickListener back from the adapter. These three public fields are therefore
 * that listener's inputs as well as this adapter's state.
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

import com.bumptech.glide.Glide;

import app.model.Category;

import com.google.android.material.card.MaterialCardView;
import com.telvoro.uandi.R;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    /**
     * The constructor stores this list itself. CategoryClickListener indexes it by the bound
     * position when a card is tapped.
     */
    public List<Category> items;
    public View.OnClickListener clickListener;
    public Context context;

    /**
     * clickListener runs only for categories without products. For categories with products,
     * context must be a FragmentActivity.
     */
    public SubCategoryAdapter(View.OnClickListener clickListener, List<Category> categories, Context context) {
        this.items = categories;
        this.clickListener = clickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
		
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_sub_category, viewGroup, false);
        

        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        try {
            holder.getTextView().setText(items.get(position).name);
            // Loads the image with no placeholder and shows the logo if loading fails.
            Glide.with(context).load(items.get(position).imageUrl).error(R.drawable.logo).into(holder.getImageView());
            // A new listener is made on each bind, so a reused holder gets the position of its
            // current row.
            holder.getCardView().setOnClickListener(new CategoryClickListener(this,position));
        } catch (Exception e) {
           // Failures are only printed, and the card may be left without a click handler.
           e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // One card per category, with no cap. items must not be null.
        return items.size();
        
    }

    
    /**
     * Looks up the card, image and name views once, when the holder is created.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView cardView;
        private AppCompatImageView imageView;
        private AppCompatTextView textView;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardViewSubCategory);
            imageView = itemView.findViewById(R.id.imageViewSubCategory);
            textView = itemView.findViewById(R.id.textviewSubCategoryName);
        }

        public AppCompatTextView getTextView() {
            return textView;
        }

        AppCompatImageView getImageView() {
            return imageView;
        }

        MaterialCardView getCardView() {
            return cardView;
        }
    }
}
