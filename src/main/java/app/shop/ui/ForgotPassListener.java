/*
 * Click handler on the login screen that opens ForgotPasswordFragment under the tag "ForgotPass".
 */
package app.shop.ui;

import android.view.View;

public class ForgotPassListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPassListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.navigateTo(new ForgotPasswordFragment(), "ForgotPass");
    }
}
