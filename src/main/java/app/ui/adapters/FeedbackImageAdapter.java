package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LinkUrl;

import c.c.a.c.b.r;
import c.c.a.c_2;
import c.c.a.g.f_2;
import c.c.a.k_2;

import com.telvoro.uandi.R;

import java.util.List;

/**
 * Shows one image per LinkUrl in the feedback list. Binding does nothing but load that image.
 */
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
        // If building the request throws, the exception is printed and the row keeps whatever
        // image the recycled holder last showed.
        try {
            f_2 requestOptions = f_2.b(r.a);
            // Besides the URL, the request gets the placeholder drawable here and the logo
            // drawable below.
            k_2<Drawable> requestBuilder = (k_2) c_2.c(context).a(images.get(position).url).b(R.drawable.placeholder);
            requestBuilder.b(0.25f);
            ((k_2) requestBuilder.a(requestOptions).a(R.drawable.logo)).a(feedbackViewHolder.getImageView());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so an empty list shows no rows.
        return images.size();
    }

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
