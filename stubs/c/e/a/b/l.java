// Stand-in under the short name c.e.a.b.l for the image picker's ImagePicker (library not served):
// a(Intent) = getImages, the images ImagePickerActivity returned; l.a_2 = the builder for a fragment
// (a = config, b = fragment).
package c.e.a.b;

import android.content.Intent;

import b.l.a.h_2;

import c.e.a.e.c_2;

import java.util.ArrayList;
import java.util.List;

public class l {
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    public static List<c_2> a(Intent data) {
        List<c_2> images = new ArrayList<>();
        List<String> paths = data.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (paths != null) {
            for (String path : paths) {
                images.add(new c_2(path));
            }
        }
        return images;
    }

    public static class a_2 {
        public final n a = new n();
        public final h_2 b;

        public a_2(h_2 fragment) {
            this.b = fragment;
        }
    }
}
