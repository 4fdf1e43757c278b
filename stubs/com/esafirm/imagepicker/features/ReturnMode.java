// Stand-in for the image picker's ReturnMode (library not served): when the picker returns; NONE (the
// default) returns on Done, GALLERY_ONLY and ALL are for single mode only.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, GALLERY_ONLY, ALL
}
