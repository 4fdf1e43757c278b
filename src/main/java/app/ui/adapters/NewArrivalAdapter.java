/*
 * Looping pager adapter for a product's media, in which each page is inflated from
 * R.layout.fragment_page and bound to the item at its position. Images are loaded with Glide and
 * cached on disk, and items that have a video show a play icon instead. In both cases a tap goes
 * to a VideoClickListener given this adapter and the position. The clickListener passed in is kept
 * in a field.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.ProductMedia;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.telvoro.uandi.R;

import java.util.List;

public class NewArrivalAdapter extends LoopingPagerAdapter<ProductMedia>
{ 
	public View.OnClickListener clickListener;
	
	public NewArrivalAdapter(Context context, List<ProductMedia> itemList, boolean isInfinite, View.OnClickListener clickListener)
	{
		// isInfinite is passed to LoopingPagerAdapter, which decides whether the pages wrap
		// around.
		super(context, itemList, isInfinite);
		this.clickListener = clickListener;
	}
	
	@Override
	public View inflateView(int viewType, ViewGroup container, int listPosition)
	{
		return LayoutInflater.from(this.context).inflate(R.layout.fragment_page, container, false);
	}

	@Override
	public void bindView(View currentView, int position, int viewType)
	{
		try
		{
			AppCompatImageView imageView = currentView.findViewById(R.id.imageNewArrival);
			
			// Items without a video show their image, videos show a play icon
			if(this.itemList.get(position).videoUrl == null)
			{
				// DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
				// revisiting a page can be served from the cache.
				RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
				RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.itemList.get(position).imageUrl);
				requestBuilder.thumbnail(0.25f);
				// R.drawable.logo replaces any image that fails to load.
				requestBuilder.apply(requestOptions).error(R.drawable.logo).into(imageView);
			}
			else
			{
				imageView.setImageResource(R.drawable.play);
			}
			
			// The listener gets the position so it can look up the item shown on this page.
			imageView.setOnClickListener(new VideoClickListener(NewArrivalAdapter.this, position));
		}
		catch (Exception e)
		{
			// An exception while binding is printed and the page stays as inflated, so one bad
			// item does not stop the pager.
			e.printStackTrace();
		}
	}
}
