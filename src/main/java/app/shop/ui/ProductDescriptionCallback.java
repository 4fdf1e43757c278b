package app.shop.ui;

import b.u.N;

import app.model.Highlight;
import app.model.ApiResponse;

import j.b_2;
import j.d_2;
import j.u;

public class ProductDescriptionCallback implements d_2<ApiResponse<Highlight>>
{
	
	public final ProductDetailFragment productFragment;
	
	public ProductDescriptionCallback(ProductDetailFragment productFragment)
	{
		this.productFragment = productFragment;
	}
	
	@Override
	public void a(b_2<ApiResponse<Highlight>> call, u<ApiResponse<Highlight>> response)
	{
		if (response.b())
		{
			
			// The item value is parsed as HTML, so any markup in it is rendered as formatting, not
			// shown as literal text.
			productFragment.getOffer().setText(android.text.Html.fromHtml(response.b.item.value));
			
		}
		else
		{
			N.a();
		}
	}
	
	@Override
	public void a(b_2<ApiResponse<Highlight>> call, Throwable t)
	{
		N.a();
	}
}
