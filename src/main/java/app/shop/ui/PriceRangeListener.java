/*
 * Keeps the filter screen's min and max price labels and stored prices in step with a two-thumb
 * MultiSlider. Thumb 0 drives the minimum and thumb 1 the maximum. A thumb resting on the slider's
 * own limit shows "Min" or "5000+" instead of a number and sets the fragment's matching changed
 * flag.
 */
package app.shop.ui;

import android.util.Log;

import io.apptik.widget.MultiSlider;

public class PriceRangeListener implements MultiSlider.OnThumbValueChangeListener {
    private final FilterFragment filterFragment;

    public PriceRangeListener(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        if (thumbIndex == 0) {
            if (value == multiSlider.getMin()) {
                filterFragment.getMinPriceView().setText("Min");
                // The flag is only ever set to true here; moving the thumb off the limit again
                // does not clear it.
                filterFragment.setMinChanged(true);
            } else {
                filterFragment.getMinPriceView().setText(String.valueOf(value));
            }
            // The numeric value is stored whichever label is shown, so a thumb at the slider's
            // minimum still records that value.
            filterFragment.setMinPrice(value);
            Log.e("Min", String.valueOf(value));
        }

        if (thumbIndex == 1) {
            if (value == multiSlider.getMax()) {
                filterFragment.getMaxPriceView().setText("5000+");
                filterFragment.setMaxChanged(true);
            } else {
                filterFragment.getMaxPriceView().setText(String.valueOf(value));
            }
            filterFragment.setMaxPrice(value);
            Log.e("Max", String.valueOf(value));

        }
    }
}
