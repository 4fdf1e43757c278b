/*
 * Retrofit callback for an add-to-cart request made from a ProductDetailFragment, turning the
 * ApiResponse outcome into calls back on that fragment. After a successful add, the cart count
 * request follows through loadCartCount(), and transport failures go to onFailure.
 */
package app.shop.ui;

import app.shop.ui.dialog.LoadingDialog;

import app.model.CartItem;
import app.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCartCallback implements Callback<ApiResponse<CartItem>>
{

    /**
     * The fragment this callback reports to, fixed at construction so the result is applied to the
     * screen that issued the request.
     */
    public final ProductDetailFragment productFragment;

    public AddToCartCallback(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Success shows a confirmation and then calls loadCartCount(). Any other response only
            // calls LoadingDialog.hideLoading().
            productFragment.showSnackbar("Successfully Added to cart");
            productFragment.loadCartCount();
        } else {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable t) {
        // A transport failure, where no HTTP response arrives, takes the same path as a
        // non-successful response.
        LoadingDialog.hideLoading();
    }
}
