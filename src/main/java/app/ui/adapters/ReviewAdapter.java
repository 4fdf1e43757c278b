/*
 * Shows product reviews. Each row sets a rating bar, the comment rendered from HTML, the reviewer
 * name and a relative time, plus a horizontal nested list of the review's images built through
 * FeedbackImageAdapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Feedback;
import app.model.LinkUrl;

import com.telvoro.uandi.R;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter {

    /**
     * Passed to each nested image adapter and its layout manager.
     */
    public Context context;
    public List<Feedback<LinkUrl>> reviews;
    public ReviewAdapter(Context c, List<Feedback<LinkUrl>> list){
        context = c;
        reviews = list;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         ReviewViewHolder myHolder = (ReviewViewHolder) holder;
         try{
           myHolder.ratingBar.setRating(reviews.get(position).star);
           // Html.fromHtml turns markup in the comment into styled text instead of showing the
           // tags.
           myHolder.descriptionView.setText(Html.fromHtml(reviews.get(position).comment));
           myHolder.userNameView.setText(reviews.get(position).customerName);
           myHolder.dateView.setText(reviews.get(position).relativeTime);

           // A new image adapter and horizontal layout manager are created on every bind, so a
           // recycled row shows this review's images and not the previous one's.
           FeedbackImageAdapter adapter=new FeedbackImageAdapter(context,reviews.get(position).feedbackImages);
           RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
           myHolder.imagesList.setLayoutManager(layoutManager);
           myHolder.imagesList.setAdapter(adapter);

         }catch (Exception e){
             // If a review field or a view lookup fails, the error is logged and the row stays
             // partly bound.
             e.printStackTrace();
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_review_layout, parent, false);
        return new ReviewViewHolder(v);
    }

    /**
     * Looks up the five views once per created row; list_review_layout must contain all of these
     * ids.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView descriptionView, userNameView;
        public AppCompatTextView dateView;
        public AppCompatRatingBar ratingBar;
        public RecyclerView imagesList;
        public ReviewViewHolder(@NonNull View itemView){
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ReviewStar);
            descriptionView = itemView.findViewById(R.id.tvReviewDescription);
            userNameView = itemView.findViewById(R.id.tvReviewUserName);
            dateView = itemView.findViewById(R.id.tvReviewDate);
            imagesList = itemView.findViewById(R.id.recyclerViewProductReviewImages);
        }
    }
}
