package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the outcome of a review submission back to the fragment that started it.
 */
public class AddReviewCallback implements Callback<ApiResponse<Feedback>> {
    public final AddReviewFragment fragment;

    public AddReviewCallback(AddReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<Feedback>> call, Response<ApiResponse<Feedback>> response) {

        if (response.isSuccessful()) {

                fragment.showSnackbar("Thank You For Submiting Review!");
                fragment.navigateTo(new MyOrderFragment(), null);

        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }


    @Override
    public void onFailure(Call<ApiResponse<Feedback>> call, Throwable t) {

        // A failed call shows the same message as a rejected one before it goes to MyOrderFragment,
        // so the review is not taken for submitted.
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
        fragment.navigateTo(new MyOrderFragment(), null);
        Log.e("AddReviewFailure", String.valueOf(t.getMessage()));

    }

}
