// Stand-in under the short name c.e.a.b.w for the image picker's ReturnMode (library not served): when the
// picker returns; NONE (the default) returns on Done, GALLERY_ONLY and ALL are for single mode only.
package c.e.a.b;

public enum w {
    NONE, GALLERY_ONLY, ALL
}
