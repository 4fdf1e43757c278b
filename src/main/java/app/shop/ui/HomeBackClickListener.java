/*
 * Back button for the product list. When the static HomeActivity.fromDeepLink flag is set it goes
 * to SearchFragment instead of popping back; otherwise it triggers the activity's back press.
 */
package app.shop.ui;

import android.view.View;

import com.telvoro.uandi.HomeActivity;

public class HomeBackClickListener implements View.OnClickListener {

    private final ProductListFragment host;

    public HomeBackClickListener(ProductListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.fromDeepLink) {
            host.navigateTo(new SearchFragment(), null);
        } else {
            host.getActivity().onBackPressed();
        }

    }

}
