// Stand-in under the short name c.e.a.b.d.b_2 for the image picker's camera-only option (library not served):
// the stand-in picker offers no camera, so ImagePickerConfig.p stays null.
package c.e.a.b.d;

import java.io.Serializable;

public class b_2 implements Serializable {
}
