/*
 * Click handler that opens SearchFragment when the static HomeActivity.fromDeepLink flag is set,
 * and otherwise performs a back press on the activity.
 */
package app.shop.ui;

import android.view.View;

import com.telvoro.uandi.HomeActivity;

public class CartClickListener implements View.OnClickListener {

    public final ProductDetailFragment fragment;

    public CartClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.fromDeepLink) {
            fragment.navigateTo(new SearchFragment(), null);
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
