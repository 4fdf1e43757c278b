/*
 * Click handler that sends the registration screen's host activity a back press.
 */
package app.shop.ui;

import android.view.View;

public class RegisterBackListener implements View.OnClickListener {
    public final RegistrationFragment fragment;

    public RegisterBackListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
