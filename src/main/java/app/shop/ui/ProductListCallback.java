package app.shop.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.u.N;

import app.ui.adapters.ColorsAdapter;
import app.model.PagedResult;
import app.model.Product;

import j.b_2;
import j.d_2;
import j.u;

public class ProductListCallback implements d_2<PagedResult<Product>>
{
	
	public final ProductDetailFragment productFragment;
	
	public ProductListCallback(ProductDetailFragment productFragment)
	{
		this.productFragment = productFragment;
	}
	
	@Override
	public void a(b_2<PagedResult<Product>> call, u<PagedResult<Product>> response)
	{
		if (response.b())
		{
			if (response.b != null && !response.b.values.isEmpty())
			{
				
				// Only the first product's colorCode decides whether the colour section is hidden.
				// The adapter below is still attached when it is hidden.
				if (response.b.values.get(0).colorCode == null)
				{
					productFragment.getColorText().setVisibility(View.GONE);
					productFragment.getColorList().setVisibility(View.GONE);
				}
				
				ColorsAdapter colorsAdapter = new ColorsAdapter(productFragment.g(), response.b.values,
						onClickView -> productFragment.navigateTo(new ProductDetailFragment(), null));
				productFragment.getColorList().setLayoutManager(new LinearLayoutManager(productFragment.j(), LinearLayoutManager.HORIZONTAL, false));
				productFragment.getColorList().setAdapter(colorsAdapter);
			}
			else
			{
				N.a();
			}
		}
		else
		{
			N.a();
		}
	}
	
	@Override
	public void a(b_2<PagedResult<Product>> call, Throwable t)
	{
		N.a();
	}
}
