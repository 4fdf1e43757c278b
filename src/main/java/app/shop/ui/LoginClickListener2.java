/*
 * Opens LoginFragment when the login button on SplashLoginFragment is tapped, using that
 * fragment's navigateTo with no extra argument.
 */
package app.shop.ui;

import android.view.View;

public class LoginClickListener2 implements View.OnClickListener {
    public final SplashLoginFragment fragment;

    public LoginClickListener2(SplashLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.navigateTo(new LoginFragment(), null);
    }
}
