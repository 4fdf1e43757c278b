// Stand-in for the image picker's com.esafirm.imagepicker.features.ImagePickerActivity (library not served):
// lists the image files of the device's pictures folder, lets the user tick up to the configured limit and
// returns their paths on Done, read back by ImagePicker.getImages(Intent).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ImagePickerActivity extends Activity {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private final List<File> images = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePickerConfig config = (ImagePickerConfig) getIntent().getSerializableExtra(ImagePickerConfig.class.getSimpleName());
        if (config == null) {
            config = new ImagePickerConfig();
        }
        // The config's returnMode is never read here, so this stub returns only when Done is
        // pressed. The library's GALLERY_ONLY and ALL modes return as soon as a single image is
        // picked.
        int limit = config.mode == 1 ? 1 : config.limit;
        // Only image files under the shared Pictures folder are listed, and folder mode just adds
        // the files of its sub-folders. The library instead queries the device's media store and
        // uses folder mode to browse by album.
        File picturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        collectImages(picturesFolder, config.folderMode);
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(picturesFolder.toURI().relativize(image.toURI()).getPath());
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > limit) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "You can pick up to " + limit + " images", Toast.LENGTH_SHORT).show();
            }
        });
        TextView emptyView = new TextView(this);
        emptyView.setText("No images in " + picturesFolder.getPath());
        listView.setEmptyView(emptyView);
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(v -> returnPickedImages());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(emptyView);
        layout.addView(doneButton);
        setContentView(layout);
    }

    private void collectImages(File folder, boolean withSubfolders) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                if (withSubfolders) {
                    collectImages(file, true);
                }
            } else if (IMAGE_EXTENSIONS.contains(extension)) {
                images.add(file);
            }
        }
    }

    private void returnPickedImages() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int position = 0; position < images.size(); position++) {
            if (checked.get(position)) {
                paths.add(images.get(position).getAbsolutePath());
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
