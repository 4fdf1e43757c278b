/*
 * Fills the review card on the order detail screen from the first feedback in a paged result. It
 * shows the card, sets the star rating, customer name and HTML-rendered comment, and lists any
 * feedback images in a horizontal RecyclerView. An empty list or an HTTP error leaves the card as
 * it was, and a network failure is only logged.
 */
package app.shop.ui;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Feedback;
import app.model.LinkUrl;
import app.model.PagedResult;
import app.ui.adapters.FeedbackImageAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewCallback implements Callback<PagedResult<Feedback<LinkUrl>>> {

    public final OrderDetailFragment fragment;

    public ReviewCallback(OrderDetailFragment f) { this.fragment = f; }

    @Override
    public void onResponse(Call<PagedResult<Feedback<LinkUrl>>> call,
                  Response<PagedResult<Feedback<LinkUrl>>> response) {
        // The isEmpty check guards the get(0) calls below. Only the first entry is shown, even
        // when the result holds more.
        if (response.isSuccessful() && !response.body().values.isEmpty()) {
            OrderDetailFragment.getReviewCard(fragment).setVisibility(View.VISIBLE);
            OrderDetailFragment.getReviewRating(fragment).setRating(response.body().values.get(0).star);
            OrderDetailFragment.getReviewUserName(fragment).setText(response.body().values.get(0).customerName);
            OrderDetailFragment.getReviewComment(fragment).setText(
                    Html.fromHtml(response.body().values.get(0).comment));

            // When there are no images, the RecyclerView gets no adapter or layout manager.
            if (!response.body().values.get(0).feedbackImages.isEmpty()) {
                FeedbackImageAdapter feedbackImageAdapter =
                        new FeedbackImageAdapter(fragment.getActivity(),
                                response.body().values.get(0).feedbackImages);
                RecyclerView imageList = OrderDetailFragment.getFeedbackImages(fragment);
                imageList.setLayoutManager(new LinearLayoutManager(
                        fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                imageList.setAdapter(feedbackImageAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Feedback<LinkUrl>>> call, Throwable t) {
        Log.e("GetReviewListFail", String.valueOf(t.getMessage()));
    }
}
