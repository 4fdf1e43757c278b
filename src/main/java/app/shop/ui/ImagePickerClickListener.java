package app.shop.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import b.l.a.h_2;

import c.e.a.b.d.b_2;
import c.e.a.b.l;
import c.e.a.b.n;
import c.e.a.b.w;

import com.esafirm.imagepicker.features.ImagePickerActivity;

/**
 * Builds the image picker configuration and opens ImagePickerActivity for the review screen.
 */
public class ImagePickerClickListener implements View.OnClickListener{

    public final AddReviewFragment owner;

    public ImagePickerClickListener(AddReviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        l.a_2 builder = new l.a_2(owner);
        builder.a.a(true);
        builder.a.a(5);
        h_2 fragment = builder.b;
        FragmentActivity activity = fragment.g();
        n config = builder.a;
        // Unless config.i equals 1, the GALLERY_ONLY and ALL return modes throw
        // IllegalStateException before any activity starts.
        if (config.i != 1) {
            w returnMode = config.b;
            if (returnMode == w.GALLERY_ONLY || returnMode == w.ALL) {
                throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
            }
        }
        b_2 pickerOption = config.p;

        Intent intent = new Intent(activity, ImagePickerActivity.class);
        // The whole config travels as an extra keyed by the simple name of its class.
        intent.putExtra(n.class.getSimpleName(), config);
        fragment.a(intent, 0);
    }
}
