/*
 * Builds the price filter screen around a two-thumb slider. The view setup reads minValue and
 * maxValue from default shared preferences, with defaults 0 and 5500, and mirrors them into static
 * AppConstants fields. It then sets the thumbs and labels, and sets AppConstants.priceFilterCount
 * to 0 or 1 depending on whether either end differs from its default. Thumb moves, clear and apply
 * are handled by PriceRangeListener, ResetFilterListener and ApplyFilterListener. Each receives
 * this fragment and reaches its labels and price state through the getters and setters below.
 */
package app.shop.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

import io.apptik.widget.MultiSlider;

public class FilterFragment extends BaseFragment {

    public AppCompatTextView minPriceView, maxPriceView;
    public MaterialButton clearButton,applyButton;
    /**
     * These record whether each end was moved. They start false on every new fragment and are
     * exposed through isMinChanged/setMinChanged and isMaxChanged/setMaxChanged.
     */
    public boolean minChanged = false ,maxChanged = false;
    public Integer minPrice,maxPrice;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_filter, container, false);

        minPriceView = view.findViewById(R.id.tvMinPriceValue);
        maxPriceView = view.findViewById(R.id.tvMaxPriceValue);
        clearButton = view.findViewById(R.id.btnClear);
        applyButton = view.findViewById(R.id.btnApply);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Filter");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        MultiSlider slider = view.findViewById(R.id.priceFilter);

        // This label is set again below once the saved maximum is known.
        maxPriceView.setText("5000+");

        AppConstants.sliderMin = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("minValue", 0);
        AppConstants.sliderMax = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("maxValue", 5500);

        // Thumb 0 is the lower end and thumb 1 the upper end, both positioned from the saved
        // values before the labels are chosen.
        slider.getThumb(0).setValue(AppConstants.sliderMin);
        slider.getThumb(1).setValue(AppConstants.sliderMax);

        // The default minimum 0 is shown as the word Min rather than a number, so a saved 250
        // shows 250.
        if (AppConstants.sliderMin == 0){
            minPriceView.setText("Min");
        }else {
            minPriceView.setText(String.valueOf(AppConstants.sliderMin));
        }

        // The default top value 5500 is labelled 5000+ rather than shown as a number, so a saved
        // 3000 shows 3000.
        if (AppConstants.sliderMax == 5500){
            maxPriceView.setText("5000+");
        }else {
            maxPriceView.setText(String.valueOf(AppConstants.sliderMax));
        }

        // Only the untouched range 0 to 5500 counts as no active price filter. Moving either end,
        // for example 0 to 4000, makes the count 1.
        if (AppConstants.sliderMin == 0 && AppConstants.sliderMax == 5500){
            AppConstants.priceFilterCount = 0;
        }else {
            AppConstants.priceFilterCount = 1;
        }

        // These are read back from the thumbs rather than from preferences, so they hold whatever
        // value the slider reports after setValue.
        minPrice = slider.getThumb(0).getValue();
        maxPrice = slider.getThumb(1).getValue();

        // All three listeners get this fragment, and the clear and apply ones also get the slider
        // so they can read or move its thumbs.
        slider.setOnThumbValueChangeListener(new PriceRangeListener(this));

        clearButton.setOnClickListener(new ResetFilterListener(this,slider));

        applyButton.setOnClickListener(new ApplyFilterListener(this,slider));

        return view;
    }

    public AppCompatTextView getMinPriceView() {
        return minPriceView;
    }

    public AppCompatTextView getMaxPriceView() {
        return maxPriceView;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    /**
     * Each setter returns the value it stored, so a listener can assign and use it in one
     * expression.
     */
    public Integer setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
        return minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
        return maxPrice;
    }

    public boolean isMinChanged() {
        return minChanged;
    }

    public boolean setMinChanged(boolean minChanged) {
        this.minChanged = minChanged;
        return minChanged;
    }

    public boolean isMaxChanged() {
        return maxChanged;
    }

    public boolean setMaxChanged(boolean maxChanged) {
        this.maxChanged = maxChanged;
        return maxChanged;
    }
}
