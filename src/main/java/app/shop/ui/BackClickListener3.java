/*
 * Click handler that performs a back press on the host fragment's activity, as the system back
 * button would.
 */
package app.shop.ui;

import android.view.View;

public class BackClickListener3 implements View.OnClickListener {

    public final ForgotPasswordFragment fragment;

    public BackClickListener3(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

}
