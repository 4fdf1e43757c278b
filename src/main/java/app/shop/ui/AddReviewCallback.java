package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.Feedback;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Reports the outcome of a review submission back to the fragment that started it.
 */
public class AddReviewCallback implements d_2<ApiResponse<Feedback>> {
    public final AddReviewFragment fragment;

    public AddReviewCallback(AddReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<ApiResponse<Feedback>> call, u<ApiResponse<Feedback>> response) {

        if (response.b()) {

                fragment.showSnackbar("Thank You For Submiting Review!");
                fragment.navigateTo(new MyOrderFragment(), null);

        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }


    @Override
    public void a(b_2<ApiResponse<Feedback>> call, Throwable t) {

        // A failed call shows the same message as a rejected one before it goes to MyOrderFragment,
        // so the review is not taken for submitted.
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        fragment.navigateTo(new MyOrderFragment(), null);
        Log.e("AddReviewFailure", String.valueOf(t.getMessage()));

    }

}
