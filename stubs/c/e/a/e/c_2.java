// Stand-in under the short name c.e.a.e.c_2 for the image picker's Image (library not served): one picked
// image file; c = its path.
package c.e.a.e;

public class c_2 {
    public final String c;

    public c_2(String path) {
        this.c = path;
    }
}
