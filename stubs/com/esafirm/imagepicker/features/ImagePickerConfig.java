// Stand-in for the image picker's ImagePickerConfig (library not served): what ImagePickerActivity offers;
// folder mode (images of sub-folders too), limit, return mode and mode (1 single, 2 multiple).
package com.esafirm.imagepicker.features;

import java.io.Serializable;

public class ImagePickerConfig implements Serializable {
    public ReturnMode returnMode = ReturnMode.NONE;
    public int mode = 2;
    public boolean folderMode;
    public int limit = Integer.MAX_VALUE;

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
