/*
 * Shows feedback images, one per row, each loaded from its URL into the row's image view. Rows
 * follow the list given to the constructor, one per entry.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LinkUrl;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.telvoro.uandi.R;

import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter {


    public List<LinkUrl> images;
    public Context context;

    public FeedbackImageAdapter(Context context, List<LinkUrl> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false);
        return new FeedbackImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackImageViewHolder feedbackViewHolder = (FeedbackImageViewHolder) holder;
        try {
            // Each load caches both the original and the transformed image on disk. It shows a
            // placeholder while loading, then a quarter-size thumbnail, and the logo drawable if
            // loading fails.
            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(images.get(position).url).placeholder(R.drawable.placeholder);
            requestBuilder.thumbnail(0.25f);
            requestBuilder.apply(requestOptions).error(R.drawable.logo).into(feedbackViewHolder.getImageView());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Keeps the row's image view, found once per inflated layout, so binding needs no new lookup.
     */
    public class FeedbackImageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;

        public FeedbackImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.feedbackimage);
        }

        public AppCompatImageView getImageView() {
            return imageView;
        }
    }

}
