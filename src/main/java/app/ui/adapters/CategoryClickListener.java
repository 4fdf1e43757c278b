package app.ui.adapters;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import app.shop.ui.dialog.LoadingDialog;

import app.shop.ui.ProductListFragment;
import app.shop.ui.SubCategoryFragment2;
import app.ui.AppConstants;

import com.telvoro.uandi.R;

/**
 * Click handler for one subcategory card. The position is fixed at bind time, and the adapter's
 * list is read again when the click happens.
 */
public class CategoryClickListener implements View.OnClickListener
{
	public final int position;
	public final SubCategoryAdapter adapter;
	
	public CategoryClickListener(SubCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			// Categories that hold products open a product list directly. Other categories store
			// their slug and name in statics and then delegate to the adapter's shared listener.
			if (adapter.items.get(position).isContainProduct)
			{
				ProductListFragment productListFragment = new ProductListFragment();
				// adapter.context must be a FragmentActivity. Any other context throws ClassCastException,
				// which the catch below only prints.
				FragmentTransaction transaction = ((FragmentActivity) adapter.context).getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.container, productListFragment);
				transaction.addToBackStack(productListFragment.getClass().getName());
				transaction.commit();
				
				// These statics are written after the transaction calls: the category name, page
				// index 5, and the category id in categoryId.
				ProductListFragment.pageTitle = adapter.items.get(position).name;
				AppConstants.productTypeId = 5;
				AppConstants.categoryId = adapter.items.get(position).id;
				
			}
			else
			{
				LoadingDialog.showLoading(adapter.context, "Loading...");
				SubCategoryFragment2.selectedCategory = adapter.items.get(position).slugUrl;
				CategoryAdapter.lastCategoryName = adapter.items.get(position).name;
				adapter.clickListener.onClick(view);
			}
		}
		catch (Exception e)
		{e.printStackTrace();
		}
	}
}
