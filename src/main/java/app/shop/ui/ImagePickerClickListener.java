/*
 * Opens the image picker for a review in folder mode, allowing at most five images, and returns
 * the picked images to AddReviewFragment.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ReturnMode;

public class ImagePickerClickListener implements View.OnClickListener{

    public final AddReviewFragment owner;

    public ImagePickerClickListener(AddReviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The builder is created for the owning fragment, and startActivityForResult is called on
        // that fragment, so the result comes back to its onActivityResult.
        ImagePicker.ImagePickerWithFragment builder = new ImagePicker.ImagePickerWithFragment(owner);
        builder.config.setFolderMode(true);
        builder.config.setLimit(5);
        Fragment fragment = builder.fragment;
        FragmentActivity activity = fragment.getActivity();
        ImagePickerConfig config = builder.config;
        // Unless config.mode equals 1, the GALLERY_ONLY and ALL return modes throw
        // IllegalStateException before any activity starts.
        if (config.mode != 1) {
            ReturnMode returnMode = config.returnMode;
            if (returnMode == ReturnMode.GALLERY_ONLY || returnMode == ReturnMode.ALL) {
                throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
            }
        }

        // The config travels as an extra keyed by the simple name of ImagePickerConfig, and
        // request code 0 identifies the result when it returns.
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerConfig.class.getSimpleName(), config);
        fragment.startActivityForResult(intent, 0);
    }
}
