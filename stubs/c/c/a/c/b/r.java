// Stand-in under the short name c.c.a.c.b.r for com.bumptech.glide.load.engine.DiskCacheStrategy: a = ALL.
package c.c.a.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class r {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
