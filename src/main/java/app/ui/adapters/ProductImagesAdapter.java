package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.b.a.a_2;
import c.c.a.c_2;
import c.c.a.k_2;
import app.model.ProductMedia;

import com.telvoro.uandi.R;

import java.util.List;

public class ProductImagesAdapter extends a_2<ProductMedia> {

    public ProductImagesAdapter(Context context, List<ProductMedia> list, boolean flag) {
        super(context, list, flag);
    }

    @Override
    public View a(final int position, final ViewGroup viewGroup, final int viewType) {
        return LayoutInflater.from(c_4).
                inflate(R.layout.product_detail_item_image, viewGroup, false);
    }

    /**
     * Only entries whose videoUrl is null get their imageUrl loaded. For video entries the
     * ImageView is left as the layout inflates it. Errors are printed and the view is left as it
     * is.
     */
    @Override
    public void a(View view, final int position, int viewType) {
        try {
            ImageView imageView = view.findViewById(R.id.imageView);
            if (d.get(position).videoUrl == null) {
                k_2<Drawable> builder = c_2.c(c_4).a(d.get(position).imageUrl);
                builder.b(0.25f);
                builder.a(R.drawable.logo).a(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
