// Stand-in under the short name c.c.a.g.f_2 for com.bumptech.glide.request.RequestOptions: b(strategy) = diskCacheStrategyOf.
package c.c.a.g;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public static f_2 b(DiskCacheStrategy strategy) {
        return (f_2) new f_2().diskCacheStrategy(strategy);
    }
}
