// Stand-in under the short name c.e.a.b.n for the image picker's ImagePickerConfig (library not served): what
// ImagePickerActivity offers; a(boolean) = folder mode (images of sub-folders too), a(int) = limit,
// b = return mode, i = mode (1 single, 2 multiple), p = camera-only option.
package c.e.a.b;

import java.io.Serializable;

public class n implements Serializable {
    public w b = w.NONE;
    public int i = 2;
    public c.e.a.b.d.b_2 p;
    public boolean folderMode;
    public int limit = Integer.MAX_VALUE;

    public void a(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void a(int limit) {
        this.limit = limit;
    }
}
