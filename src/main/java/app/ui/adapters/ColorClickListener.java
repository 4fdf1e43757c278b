package app.ui.adapters;

import android.view.View;

import app.ui.Utils;

/**
 * Handles a tap on one color swatch of ColorsAdapter.
 */
public class ColorClickListener implements View.OnClickListener {
    public final int position;
    public final ColorsAdapter adapter;

    public ColorClickListener(ColorsAdapter colorsAdapter, int position) {
        this.adapter = colorsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on the color whose colorId equals AppConstants.productColorId does nothing. That is the
        // same color ColorsAdapter draws with the color_black background.
        if (app.ui.AppConstants.productColorId != adapter.colors.get(position).colorId) {
            adapter.clickListener.onClick(v);
            Utils.putString("ProductMainId", String.valueOf(adapter.colors.get(position).productMainId));
            app.ui.AppConstants.productStock = adapter.colors.get(position).currentStock;
            app.ui.AppConstants.productPrice = adapter.colors.get(position).price;
            app.ui.AppConstants.productId = adapter.colors.get(position).id;
        }

    }
}
