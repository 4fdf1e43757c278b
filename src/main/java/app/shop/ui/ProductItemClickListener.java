package app.shop.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.AppConstants;
import app.ui.Utils;

/**
 * Opens the detail screen for a tapped search suggestion.
 */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchFragment host;

    public ProductItemClickListener(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LoadingDialog.showLoading(host.getActivity(), "Loading...");
        // Both values are stored before navigating because ProductDetailFragment reads
        // "ProductMainId" and AppConstants.productId while building its view, not from arguments.
        Utils.putString("ProductMainId", String.valueOf(host.getSearchResults().get(position).productMainId));
        AppConstants.productId = host.getSearchResults().get(position).id;
        host.hideKeyboard();
        host.navigateTo(new ProductDetailFragment(), null);
        // The search text is cleared only after navigation is requested.
        SearchFragment.getSearchView(host).getText().clear();
        Log.d("Selected Item", parent.getItemAtPosition(position).toString());
    }
}
