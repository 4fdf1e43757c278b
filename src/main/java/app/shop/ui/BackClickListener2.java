package app.shop.ui;

import android.view.View;

import java.util.Objects;

public class BackClickListener2 implements View.OnClickListener {
    public final ChangeForgotPasswordFragment ownerInstance;

    public BackClickListener2(ChangeForgotPasswordFragment owner) {
        ownerInstance = owner;
    }

    @Override
    public void onClick(View view) {
        // requireNonNull throws NullPointerException when getActivity() is null, instead of calling
        // onBackPressed on null.
        Objects.requireNonNull(ownerInstance.getActivity()).onBackPressed();
    }
}
