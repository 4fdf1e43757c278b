package app.shop.ui;

import android.preference.PreferenceManager;
import android.view.View;

import app.ui.AppConstants;

import io.apptik.widget.MultiSlider;

/**
 * Stores the chosen price range and leaves the filter screen.
 */
public class ApplyFilterListener implements View.OnClickListener {
    private final FilterFragment filterFragment;
    private final MultiSlider slider;

    @Override
    public void onClick(View v) {
        // priceFilterCount is 0 only when both the min and max flags were set by PriceRangeListener.
        // Otherwise it is 1.
        AppConstants.priceFilterCount = (filterFragment.isMinChanged() && filterFragment.isMaxChanged()) ? 0 : 1;
        // The raw thumb values go into sliderMin and sliderMax as they stand.
        AppConstants.sliderMin = slider.getThumb(0).getValue();
        AppConstants.sliderMax = slider.getThumb(1).getValue();
        // These keys are the ones ResetFilterListener removes.
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().putInt("minValue", filterFragment.getMinPrice()).apply();
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().putInt("maxValue", filterFragment.getMaxPrice()).apply();
        AppConstants.minPrice = filterFragment.getMinPrice();
        AppConstants.maxPrice = filterFragment.getMaxPrice();
        // Returning happens only after every value above is stored.
        filterFragment.getActivity().onBackPressed();
    }

    public ApplyFilterListener(FilterFragment filterFragment, MultiSlider slider) {
        this.filterFragment = filterFragment;
        this.slider = slider;
    }
}
