/*
 * Fills the review preview on a ProductDetailFragment from a page of feedback, using only the
 * first entry. It shows that entry's star rating, its comment rendered as HTML, its customer name
 * and, when there are any, its images in a horizontal list. An empty page hides the review
 * heading, the view-all link and the review card. The success path does not call
 * LoadingDialog.hideLoading(); only the error and failure paths do.
 */
package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.FeedbackImageAdapter;
import app.model.LinkUrl;
import app.model.PagedResult;
import app.model.Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailCallback implements Callback<PagedResult<Feedback<LinkUrl>>> {

    public final ProductDetailFragment productFragment;

    public ProductDetailCallback(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Feedback<LinkUrl>>> call, Response<PagedResult<Feedback<LinkUrl>>> response) {
        if (response.isSuccessful()) {
            // A non-empty page takes the preview path; e.g. a page of five reviews shows only
            // values.get(0).
            if (response.body().values.size() != 0) {
                productFragment.getReviewRating().setRating(response.body().values.get(0).star);
                productFragment.getReviewComment().setText(android.text.Html.fromHtml(response.body().values.get(0).comment));
                productFragment.getReviewUserName().setText(response.body().values.get(0).customerName);
                // The image list is set up only when the first review has images; otherwise the
                // RecyclerView keeps whatever adapter it already had, or none.
                if (!response.body().values.get(0).feedbackImages.isEmpty()) {
                    FeedbackImageAdapter feedbackImageAdapter = new FeedbackImageAdapter(productFragment.getActivity(), response.body().values.get(0).feedbackImages);
                    productFragment.getReviewImages().setLayoutManager(new LinearLayoutManager(productFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    productFragment.getReviewImages().setAdapter(feedbackImageAdapter);
                }
            } else {
                // The three review views are hidden together so no empty review block is left on
                // screen.
                productFragment.getReviewText().setVisibility(View.GONE);
                productFragment.getViewAllReviews().setVisibility(View.GONE);
                productFragment.getReviewCard().setVisibility(View.GONE);
            }
        } else {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<Feedback<LinkUrl>>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
