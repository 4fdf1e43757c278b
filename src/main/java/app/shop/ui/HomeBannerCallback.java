package app.shop.ui;

import b.u.N;

import c.c.a.c_2;
import app.model.PagedResult;
import app.model.Offer;

import com.telvoro.uandi.R;

import j.b_2;
import j.d_2;
import j.u;

/**
 * Fills up to four fixed offer slots on the home screen from the first four results. Any results
 * beyond four are ignored.
 */
public class HomeBannerCallback implements d_2<PagedResult<Offer>> {

    public final SearchFragment homeFragment;

    public HomeBannerCallback(SearchFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(b_2<PagedResult<Offer>> call, u<PagedResult<Offer>> response) {
        if (response.b()) {
            if (response.b != null && !response.b.values.isEmpty()) {

                // Each slot is gated on the result count. With two results, slots three and four
                // keep whatever image, title and slug they already had.
                if (response.b.values.size() >= 1) {
                    c_2.a(homeFragment.g())
                            .a(response.b.values.get(0).imageUrl)
                            .a(N.a(homeFragment.g()))
                            .a(R.drawable.logo)
                            .a(homeFragment.getOffer1Image());
                    homeFragment.setOfferSlug1(response.b.values.get(0).slugUrl);
                    homeFragment.setOfferTitle1(response.b.values.get(0).text);
                }

                if (response.b.values.size() >= 2) {
                    c_2.a(homeFragment.g())
                            .a(response.b.values.get(1).imageUrl)
                            .a(R.drawable.logo)
                            .a(N.a(homeFragment.g()))
                            .a(homeFragment.getOffer2Image());
                    homeFragment.setOfferTitle2(response.b.values.get(1).text);
                    homeFragment.setOfferSlug2(response.b.values.get(1).slugUrl);
                }

                if (response.b.values.size() >= 3) {
                    c_2.a(homeFragment.g())
                            .a(response.b.values.get(2).imageUrl)
                            .a(N.a(homeFragment.g()))
                            .a(R.drawable.logo)
                            .a(homeFragment.getOffer3Image());
                    homeFragment.setOfferTitle3(response.b.values.get(2).text);
                    homeFragment.setOfferSlug3(response.b.values.get(2).slugUrl);
                }

                if (response.b.values.size() >= 4) {
                    c_2.a(homeFragment.g())
                            .a(response.b.values.get(3).imageUrl)
                            .a(N.a(homeFragment.g()))
                            .a(R.drawable.logo)
                            .a(homeFragment.getOffer4Image());
                    homeFragment.setOfferTitle4(response.b.values.get(3).text);
                    homeFragment.setOfferSlug4(response.b.values.get(3).slugUrl);
                }
            }
        }
    }

    /**
     * Failures are ignored entirely: no message is shown and the slots keep what they showed
     * before.
     */
    @Override
    public void a(b_2<PagedResult<Offer>> call, Throwable t) {
    }
}
