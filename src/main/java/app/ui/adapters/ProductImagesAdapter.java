/*
 * Feeds product media into a looping pager whose pages are single images. inflateView builds each
 * page from product_detail_item_image, and bindView loads the entry's imageUrl into it with Glide.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.model.ProductMedia;

import com.telvoro.uandi.R;

import java.util.List;

public class ProductImagesAdapter extends LoopingPagerAdapter<ProductMedia> {

    public ProductImagesAdapter(Context context, List<ProductMedia> list, boolean isInfinite) {
        super(context, list, isInfinite);
    }

    @Override
    public View inflateView(final int viewType, final ViewGroup viewGroup, final int listPosition) {
        return LayoutInflater.from(context).
                inflate(R.layout.product_detail_item_image, viewGroup, false);
    }

    @Override
    public void bindView(View view, final int position, int viewType) {
        try {
            ImageView imageView = view.findViewById(R.id.imageView);
            // Entries that carry a videoUrl get no image load, so their page stays as inflated.
            if (itemList.get(position).videoUrl == null) {
                RequestBuilder<Drawable> builder = Glide.with(context).load(itemList.get(position).imageUrl);
                // A copy at a quarter of the full size is loaded first and shown until the full
                // image arrives.
                builder.thumbnail(0.25f);
                // The logo drawable is shown when the image can't be loaded.
                builder.error(R.drawable.logo).into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
