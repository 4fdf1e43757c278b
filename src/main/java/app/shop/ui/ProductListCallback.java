/*
 * Fills the color choices of a ProductDetailFragment from a PagedResult<Product> of variants, one
 * horizontal entry per product in values. The first product's colorCode decides whether the color
 * heading and the list are shown. A tap on any color opens a new ProductDetailFragment with null
 * arguments.
 */
package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.ColorsAdapter;
import app.model.PagedResult;
import app.model.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListCallback implements Callback<PagedResult<Product>>
{
	
	public final ProductDetailFragment productFragment;
	
	public ProductListCallback(ProductDetailFragment productFragment)
	{
		this.productFragment = productFragment;
	}
	
	@Override
	public void onResponse(Call<PagedResult<Product>> call, Response<PagedResult<Product>> response)
	{
		if (response.isSuccessful())
		{
			if (response.body() != null && !response.body().values.isEmpty())
			{
				
				// Only values.get(0) is checked; when it has no colorCode the views are hidden,
				// and the adapter below is still built and attached to the hidden list.
				if (response.body().values.get(0).colorCode == null)
				{
					productFragment.getColorText().setVisibility(View.GONE);
					productFragment.getColorList().setVisibility(View.GONE);
				}
				
				// Built from the full values list, and the click lambda ignores the clicked view,
				// so every color leads to the same navigation.
				ColorsAdapter colorsAdapter = new ColorsAdapter(productFragment.getActivity(), response.body().values,
						onClickView -> productFragment.navigateTo(new ProductDetailFragment(), null));
				productFragment.getColorList().setLayoutManager(new LinearLayoutManager(productFragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
				productFragment.getColorList().setAdapter(colorsAdapter);
			}
			else
			{
				// An empty or null body gets no adapter, only LoadingDialog.hideLoading().
				LoadingDialog.hideLoading();
			}
		}
		else
		{
			LoadingDialog.hideLoading();
		}
	}
	
	@Override
	public void onFailure(Call<PagedResult<Product>> call, Throwable t)
	{
		LoadingDialog.hideLoading();
	}
}
