/*
 * Lists every feedback entry of the returned page on a ViewAllReviewsFragment, using a vertical
 * ReviewAdapter. Null or empty bodies and error responses leave the list as it was and show no
 * message. A transport failure logs the error and shows a snackbar asking the user to try again.
 */
package app.shop.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.LinkUrl;
import app.model.PagedResult;
import app.model.Feedback;

import app.ui.adapters.ReviewAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsCallback implements Callback<PagedResult<Feedback<LinkUrl>>> {
    /**
     * The fragment that issued the request and that receives the adapter.
     */
    public final ViewAllReviewsFragment reviewFragment;

    public ReviewsCallback(ViewAllReviewsFragment viewAllReviewsFragment) {
        this.reviewFragment = viewAllReviewsFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Feedback<LinkUrl>>> call, Response<PagedResult<Feedback<LinkUrl>>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && !response.body().values.isEmpty()) {
                ReviewAdapter reviewAdapter = new ReviewAdapter(reviewFragment.getActivity(), response.body().values);
                // A LinearLayoutManager given only a context lays the reviews out vertically, one
                // per row.
                reviewFragment.getReviewsRecyclerView().setLayoutManager(new LinearLayoutManager(reviewFragment.getActivity()));
                reviewFragment.getReviewsRecyclerView().setAdapter(reviewAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Feedback<LinkUrl>>> call, Throwable t) {
        Log.e("getAllReviewFail", String.valueOf(t.getMessage()));
        reviewFragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
