/*
 * Opens RegistrationFragment when the sign-up button on SplashLoginFragment is tapped, using that
 * fragment's navigateTo with no extra argument.
 */
package app.shop.ui;

import android.view.View;

public class SignUpClickListener implements View.OnClickListener {
    public final SplashLoginFragment fragment;

    public SignUpClickListener(SplashLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateTo(new RegistrationFragment(), null);
    }
}
