/*
 * Builds a full-screen gallery. It inflates the layout, puts a back arrow on the toolbar that
 * triggers the activity's back press, and requests the product's images. ImageSliderCallback loads
 * those images into the looping pager and its indicator.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.telvoro.uandi.R;

import app.ui.AppConstants;

/**
 * Full-screen looping gallery for the product whose id is in AppConstants.productId.
 */
public class ProductImagesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates a new view, unlike ProductDetailFragment, which reuses getView().
        View view = inflater.inflate(R.layout.fragment_product_detail_images, container, false);
        LoopingViewPager pager = view.findViewById(R.id.viewpager);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        try {
            // The inflated view is passed to the callback so it can find the indicator later. An
            // exception while building the request is only printed and leaves the pager empty.
            apiService.getProductImages(AppConstants.productId).enqueue(new ImageSliderCallback(this, view, pager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
