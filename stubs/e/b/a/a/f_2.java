// Stand-in under the short name e.b.a.a.f_2 for Fabric (crash reporting can't run here): a(context, kits) = Fabric.with,
// which starts nothing.
package e.b.a.a;

import android.content.Context;

public class f_2 {
    public static void a(Context context, Object... kits) {
    }
}
