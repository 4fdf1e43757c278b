/*
 * Loads a product's media page into the gallery's LoopingViewPager and links the CircleIndicator
 * found in the given view to that pager. The fragment only supplies the activity context for the
 * adapter.
 */
package app.shop.ui;

import android.view.View;

import app.model.PagedResult;
import app.model.ProductMedia;
import app.ui.adapters.ProductImagesAdapter;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import me.relex.circleindicator.CircleIndicator;

public class ImageSliderCallback implements Callback<PagedResult<ProductMedia>> {
    private final ProductImagesFragment fragment;
    private final View view;
    private final LoopingViewPager pager;

    public ImageSliderCallback(ProductImagesFragment fragment, View view, LoopingViewPager pager) {
        this.fragment = fragment;
        this.view = view;
        this.pager = pager;
    }

    @Override
    public void onResponse(Call<PagedResult<ProductMedia>> call, Response<PagedResult<ProductMedia>> response) {
        // An unsuccessful response, a null body or a failure leaves the pager without an adapter.
        // No loading dialog is involved in this callback.
        if (response.isSuccessful() && response.body() != null) {
            CircleIndicator indicator = view.findViewById(R.id.indicator);
            ProductImagesAdapter adapter = new ProductImagesAdapter(fragment.getActivity(), response.body().values, false);
            pager.setAdapter(adapter);
            // The indicator is bound after setAdapter, so it reads the page count of the adapter
            // just set.
            indicator.setViewPager(pager);
        }
    }

    @Override
    public void onFailure(Call<PagedResult<ProductMedia>> call, Throwable t) {

    }
}
