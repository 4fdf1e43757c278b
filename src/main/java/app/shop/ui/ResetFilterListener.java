/*
 * Clears the price filter when clicked. It moves the slider thumbs to 0 and 5500, zeroes the
 * shared filter count and prices in AppConstants, and removes the saved minValue and maxValue
 * preferences.
 */
package app.shop.ui;

import android.preference.PreferenceManager;
import android.view.View;

import app.ui.AppConstants;

import io.apptik.widget.MultiSlider;

public class ResetFilterListener implements View.OnClickListener {
    private final FilterFragment filterFragment;
    private final MultiSlider slider;

    public ResetFilterListener(FilterFragment filterFragment, MultiSlider slider) {
        this.filterFragment = filterFragment;
        this.slider=slider;
    }

    @Override
    public void onClick(View v) {
        slider.getThumb(0).setValue(0);
        slider.getThumb(1).setValue(5500);
        // Zero prices here stand for the cleared filter in AppConstants.
        AppConstants.priceFilterCount = 0;
        AppConstants.minPrice = 0;
        AppConstants.maxPrice = 0;
        // apply() writes to disk in the background; each remove is committed in its own edit.
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().remove("minValue").apply();
        PreferenceManager.getDefaultSharedPreferences(filterFragment.getActivity()).edit().remove("maxValue").apply();
    }
}
