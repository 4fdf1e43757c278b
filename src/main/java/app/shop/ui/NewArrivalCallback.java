package app.shop.ui;

import android.text.Html;
import android.util.Log;

import c.c.a.c_2;
import c.c.a.k_2;
import app.model.PagedResult;
import app.model.Offer;

import com.telvoro.uandi.R;

import j.b_2;
import j.d_2;
import j.u;

public class NewArrivalCallback implements d_2<PagedResult<Offer>> {
    public final SearchFragment fragment;

    public NewArrivalCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<PagedResult<Offer>> call, u<PagedResult<Offer>> response) {

        if (response.b()) {

            // Only the first item is shown; an empty list leaves the card as it was.
            if (response.b.values.isEmpty()) {
                return;
            }
            SearchFragment.getTitleText(fragment).setText(response.b.values.get(0).text);
            SearchFragment.getDescriptionText(fragment).setText(Html.fromHtml(response.b.values.get(0).description));
            ((k_2) c_2.a(fragment.g())
                    .a(response.b.values.get(0).imageUrl)
                    .a(R.drawable.logo))
                    .a(SearchFragment.getNewArrivalImage(fragment));
            // The slug comes from the same first item, so it matches the title, description and
            // image shown above.
            SearchFragment.setNewArrivalSlug(fragment, response.b.values.get(0).slugUrl);

        } else {
            fragment.showSnackbar("Something Went Wrong. Please Try Again");
        }
    }


    @Override
    public void a(b_2<PagedResult<Offer>> call, Throwable t) {
        // A failure is only logged; the views keep whatever they showed before.
        Log.e("NewArrivalFailure", String.valueOf(t.getMessage()));
    }

}
