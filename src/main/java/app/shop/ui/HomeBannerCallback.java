/*
 * Fills up to four offer slots on a SearchFragment from a PagedResult<Offer> response, matching
 * the first four entries of values to offer images 1 to 4 by position. For each slot it loads the
 * image with Glide and stores that offer's text and slug on the fragment through the matching
 * setters, so the fragment holds a title and slug per slot. Entries past the fourth are ignored,
 * and a list of two fills slots 1 and 2 only, leaving slots 3 and 4 as they were.
 */
package app.shop.ui;

import app.shop.ui.dialog.LoadingDialog;

import com.bumptech.glide.Glide;
import app.model.PagedResult;
import app.model.Offer;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeBannerCallback implements Callback<PagedResult<Offer>> {

    public final SearchFragment homeFragment;

    public HomeBannerCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<Offer>> call, Response<PagedResult<Offer>> response) {
        if (response.isSuccessful()) {
            // Null or empty bodies fall through without touching any slot, and no branch of this
            // callback calls LoadingDialog.
            if (response.body() != null && !response.body().values.isEmpty()) {

                // Each slot has its own size check, so with three offers the checks for slots 1, 2
                // and 3 pass and the check for slot 4 fails.
                if (response.body().values.size() >= 1) {
                    // Glide shows LoadingDialog.progressDrawable while the image loads and
                    // R.drawable.logo if the load fails, so an offer with an unusable imageUrl
                    // still shows a picture.
                    Glide.with(homeFragment.getActivity())
                            .load(response.body().values.get(0).imageUrl)
                            .placeholder(LoadingDialog.progressDrawable(homeFragment.getActivity()))
                            .error(R.drawable.logo)
                            .into(homeFragment.getOffer1Image());
                    homeFragment.setOfferSlug1(response.body().values.get(0).slugUrl);
                    homeFragment.setOfferTitle1(response.body().values.get(0).text);
                }

                if (response.body().values.size() >= 2) {
                    // Same steps as slot 1 with index 1; calling error before placeholder does not
                    // change the result, since both only set options on the request.
                    Glide.with(homeFragment.getActivity())
                            .load(response.body().values.get(1).imageUrl)
                            .error(R.drawable.logo)
                            .placeholder(LoadingDialog.progressDrawable(homeFragment.getActivity()))
                            .into(homeFragment.getOffer2Image());
                    homeFragment.setOfferTitle2(response.body().values.get(1).text);
                    homeFragment.setOfferSlug2(response.body().values.get(1).slugUrl);
                }

                if (response.body().values.size() >= 3) {
                    Glide.with(homeFragment.getActivity())
                            .load(response.body().values.get(2).imageUrl)
                            .placeholder(LoadingDialog.progressDrawable(homeFragment.getActivity()))
                            .error(R.drawable.logo)
                            .into(homeFragment.getOffer3Image());
                    homeFragment.setOfferTitle3(response.body().values.get(2).text);
                    homeFragment.setOfferSlug3(response.body().values.get(2).slugUrl);
                }

                if (response.body().values.size() >= 4) {
                    Glide.with(homeFragment.getActivity())
                            .load(response.body().values.get(3).imageUrl)
                            .placeholder(LoadingDialog.progressDrawable(homeFragment.getActivity()))
                            .error(R.drawable.logo)
                            .into(homeFragment.getOffer4Image());
                    homeFragment.setOfferTitle4(response.body().values.get(3).text);
                    homeFragment.setOfferSlug4(response.body().values.get(3).slugUrl);
                }
            }
        }
    }

    /**
     * A failure leaves all four slots untouched and logs nothing.
     */
    @Override
    public void onFailure(Call<PagedResult<Offer>> call, Throwable t) {
    }
}
