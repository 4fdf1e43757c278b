package app.shop.ui;

import android.view.View;

import java.util.Objects;

public class BackClickListener implements View.OnClickListener {

    private final ProductImagesFragment host;

    public BackClickListener(ProductImagesFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // requireNonNull throws NullPointerException at once if getActivity() returns null.
        Objects.requireNonNull(host.getActivity()).onBackPressed();
    }
}
