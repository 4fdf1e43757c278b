// Stand-in under the short name c.c.a.k_2 for com.bumptech.glide.RequestBuilder: each short-named call maps onto
// the real builder call (b(float) = thumbnail, a(options) = apply, a(int) = error, b(int) / a(drawable) =
// placeholder, a(strategy) = diskCacheStrategy, a(transition) = transition, a(view) = into).
package c.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class k_2<T> {
    private RequestBuilder<T> builder;

    k_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public k_2<T> b(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    public k_2<T> a(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    public k_2<T> a(int errorResId) {
        builder = builder.error(errorResId);
        return this;
    }

    public k_2<T> b(int placeholderResId) {
        builder = builder.placeholder(placeholderResId);
        return this;
    }

    public k_2<T> a(Drawable placeholder) {
        builder = builder.placeholder(placeholder);
        return this;
    }

    public k_2<T> a(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public k_2<T> a(TransitionOptions<?, ? super T> transition) {
        builder = builder.transition(transition);
        return this;
    }

    public void a(ImageView view) {
        builder.into(view);
    }
}
