// Stand-in for the image picker's Image (library not served): one picked image file.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
