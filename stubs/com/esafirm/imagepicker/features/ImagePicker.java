// Stand-in for the image picker's ImagePicker (library not served): getImages(Intent) = the images that
// ImagePickerActivity returned; ImagePickerWithFragment = the builder for a fragment, holding its config.
package com.esafirm.imagepicker.features;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        List<String> paths = data.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (paths != null) {
            for (String path : paths) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    public static class ImagePickerWithFragment {
        public final ImagePickerConfig config = new ImagePickerConfig();
        public final Fragment fragment;

        public ImagePickerWithFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
