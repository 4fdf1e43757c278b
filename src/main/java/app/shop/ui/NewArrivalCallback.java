/*
 * Fills the new-arrival card of a SearchFragment from a paged offer reply. The first offer's text,
 * HTML description, image and slug go into the fragment through its static accessors.
 */
package app.shop.ui;

import android.text.Html;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.model.PagedResult;
import app.model.Offer;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewArrivalCallback implements Callback<PagedResult<Offer>> {
    public final SearchFragment fragment;

    public NewArrivalCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Offer>> call, Response<PagedResult<Offer>> response) {

        if (response.isSuccessful()) {

            // Only the first item is shown; an empty list leaves the card as it was.
            if (response.body().values.isEmpty()) {
                return;
            }
            SearchFragment.getTitleText(fragment).setText(response.body().values.get(0).text);
            // The description is parsed as HTML, so its markup shows as styled text rather than
            // raw tags.
            SearchFragment.getDescriptionText(fragment).setText(Html.fromHtml(response.body().values.get(0).description));
            Glide.with(fragment.getActivity())
                    .load(response.body().values.get(0).imageUrl)
                    .error(R.drawable.logo)
                    .into(SearchFragment.getNewArrivalImage(fragment));
            // The first offer's slug is kept on the fragment after the card's visible fields are
            // set.
            SearchFragment.setNewArrivalSlug(fragment, response.body().values.get(0).slugUrl);

        } else {
            // A non-2xx reply leaves the card untouched and only shows the retry message.
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }


    @Override
    public void onFailure(Call<PagedResult<Offer>> call, Throwable t) {
        // A network failure is only logged. The user sees no message, and the card keeps its
        // previous content.
        Log.e("NewArrivalFailure", String.valueOf(t.getMessage()));
    }

}
