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
        // selectedIndex is 0 only when both the min and max flags were set by PriceRangeListener.
        // Otherwise it is 1.
        AppConstants.selectedIndex = (filterFragment.isMinChanged() && filterFragment.isMaxChanged()) ? 0 : 1;
        // The raw thumb values go into errorCount and STATUS_CODE_550 as they stand.
        AppConstants.errorCount = slider.getThumb(0).getValue();
        AppConstants.STATUS_CODE_550 = slider.getThumb(1).getValue();
        // These keys are the ones ResetFilterListener removes.
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().putInt("minValue", filterFragment.getMinPrice()).apply();
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().putInt("maxValue", filterFragment.getMaxPrice()).apply();
        AppConstants.loadedCount = filterFragment.getMinPrice();
        AppConstants.visibleCount = filterFragment.getMaxPrice();
        // Returning happens only after every value above is stored.
        filterFragment.getActivity().onBackPressed();
    }

    public ApplyFilterListener(FilterFragment filterFragment, MultiSlider slider) {
        this.filterFragment = filterFragment;
        this.slider = slider;
    }
}
