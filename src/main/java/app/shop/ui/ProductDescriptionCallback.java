/*
 * Shows a product's description text on a ProductDetailFragment by rendering the ApiResponse
 * item's value as HTML into the offer view.
 */
package app.shop.ui;

import app.shop.ui.dialog.LoadingDialog;

import app.model.Highlight;
import app.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDescriptionCallback implements Callback<ApiResponse<Highlight>>
{
	
	public final ProductDetailFragment productFragment;
	
	public ProductDescriptionCallback(ProductDetailFragment productFragment)
	{
		this.productFragment = productFragment;
	}
	
	@Override
	public void onResponse(Call<ApiResponse<Highlight>> call, Response<ApiResponse<Highlight>> response)
	{
		if (response.isSuccessful())
		{
			
			// Html.fromHtml turns markup such as <b>Sale</b> into styled text before it reaches
			// the view; the body is read without a null check.
			productFragment.getOffer().setText(android.text.Html.fromHtml(response.body().item.value));
			
		}
		else
		{
			LoadingDialog.hideLoading();
		}
	}
	
	@Override
	public void onFailure(Call<ApiResponse<Highlight>> call, Throwable t)
	{
		LoadingDialog.hideLoading();
	}
}
