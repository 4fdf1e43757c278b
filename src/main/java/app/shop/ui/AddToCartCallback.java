package app.shop.ui;

import b.u.N;

import app.model.CartItem;
import app.model.ApiResponse;

import j.b_2;
import j.d_2;
import j.u;

public class AddToCartCallback implements d_2<ApiResponse<CartItem>>
{

    public final ProductDetailFragment productFragment;

    public AddToCartCallback(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, u<ApiResponse<CartItem>> response) {
        if (response.b() && response.b != null) {
            // Success shows a confirmation and then calls loadProduct(). Any other response only
            // calls N.a().
            productFragment.showSnackbar("Successfully Added to cart");
            productFragment.loadProduct();
        } else {
            N.a();
        }
    }

    @Override
    public void a(b_2<ApiResponse<CartItem>> call, Throwable t) {
        N.a();
    }
}
