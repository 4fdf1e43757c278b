/*
 * Click handler that sends the login screen's host activity a back press; requireNonNull throws at
 * once if the fragment is detached.
 */
package app.shop.ui;

import android.view.View;

import java.util.Objects;

public class LoginBackListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginBackListener(LoginFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(this.fragment.getActivity()).onBackPressed();
    }
}
