package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.LinkUrl;
import app.model.PagedResult;
import app.model.Feedback;

import app.ui.adapters.ReviewAdapter;

import j.b_2;
import j.d_2;
import j.u;

public class ReviewsCallback implements d_2<PagedResult<Feedback<LinkUrl>>> {
    public final ViewAllReviewsFragment reviewFragment;

    public ReviewsCallback(ViewAllReviewsFragment viewAllReviewsFragment) {
        this.reviewFragment = viewAllReviewsFragment;
    }

    @Override
    public void a(b_2<PagedResult<Feedback<LinkUrl>>> call, u<PagedResult<Feedback<LinkUrl>>> response) {
        if (response.b()) {
            // A missing or empty result leaves the list untouched and shows no empty state.
            if (response.b != null && !response.b.values.isEmpty()) {
                ReviewAdapter reviewAdapter = new ReviewAdapter(reviewFragment.g(), response.b.values);
                reviewFragment.getReviewsRecyclerView().setLayoutManager(new LinearLayoutManager(reviewFragment.g()));
                reviewFragment.getReviewsRecyclerView().setAdapter(reviewAdapter);
            }
        }
    }

    @Override
    public void a(b_2<PagedResult<Feedback<LinkUrl>>> call, Throwable t) {
        // Only a failed call logs and shows a retry prompt. An unsuccessful response shows
        // nothing.
        Log.e("getAllReviewFail", String.valueOf(t.getMessage()));
        reviewFragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
