/*
 * Turns a choice in the product list's sort dialog into the shared sort settings in AppConstants,
 * then reloads the products and closes the dialog.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.AppConstants;

public class SortOptionListener implements RadioGroup.OnCheckedChangeListener{

    public final ProductListFragment owner;

    public SortOptionListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedButton = group.findViewById(checkedId);
        // checkedId is -1 when the group is cleared, and in that case nothing is reloaded.
        if (checkedId > -1  && checkedButton != null ){
            // The choice is matched by the button's label; for example, "Price - High To Low" sets
            // sortIndex 2 and sort "High". A label that matches none keeps the previous settings,
            // yet the reload and dismiss below still run.
            if(checkedButton.getText().toString().equals("By Name")){
                AppConstants.sortIndex=1;
                AppConstants.sort="Name";
            }
            if(checkedButton.getText().toString().equals("Price - High To Low")){
                AppConstants.sortIndex=2;
                AppConstants.sort="High";
            }
            if(checkedButton.getText().toString().equals("Price - Low To High")){
                AppConstants.sortIndex=3;
                AppConstants.sort="Low";
            }
            if(checkedButton.getText().toString().equals("Rating")){
                AppConstants.sortIndex=4;
                AppConstants.sort="Rating";
            }
            ProductListFragment.reloadProducts(owner);
            ProductListFragment.getSortDialog(owner).dismiss();
        }
    }
}
