/*
 * Handles the product media list for the product detail screen. A non-empty list is stored on the
 * fragment, the image container is emptied and refilled by ProductDetailFragment.addImages, and
 * the pager gets a NewArrivalAdapter whose item click opens ProductImagesFragment. An empty list
 * shows the logo as the pager's background. An empty list, a missing body, an error status or a
 * failure each hide the loading dialog.
 */
package app.shop.ui;

import app.shop.ui.dialog.LoadingDialog;

import app.model.PagedResult;
import app.model.ProductMedia;
import app.ui.adapters.NewArrivalAdapter;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// product images response
public class ProductsCallback implements Callback<PagedResult<ProductMedia>> {
    public final ProductDetailFragment fragment;

    public ProductsCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PagedResult<ProductMedia>> call, Response<PagedResult<ProductMedia>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (!response.body().values.isEmpty()) {
                    // setImages must run before addImages and the adapter are built, as both read
                    // the list back through getImages.
                    fragment.setImages(response.body().values);
                    if (fragment.getImageContainer().getRootView() != null) {
                        // clear previously added image views
                        fragment.getImageContainer().removeAllViews();
                    }
                    ProductDetailFragment.addImages(fragment);
                    // The false argument and the click lambda configure the adapter. Every item
                    // click opens the same ProductImagesFragment, with no item data passed along.
                    NewArrivalAdapter adapter = new NewArrivalAdapter(fragment.getActivity(), fragment.getImages(),false, view -> {
                        fragment.navigateTo(new ProductImagesFragment(), null);
                    });
                    fragment.getViewPager().setAdapter(adapter);

                } else {
                    LoadingDialog.hideLoading();
                    fragment.getViewPager().setBackgroundResource(R.drawable.logo);
                }
            }else {
                LoadingDialog.hideLoading();
            }
        }else {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<PagedResult<ProductMedia>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
