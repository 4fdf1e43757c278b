package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;
import app.shop.ui.DeliveryFragment;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.AppConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server's answer to a quantity decrease sent by DecreaseClickListener.
 */
public class CartDecreaseCallback implements Callback<ApiResponse<CartItem>> {
    public final DecreaseClickListener owner;

    public CartDecreaseCallback(DecreaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        // A successful change clears the applied coupon and discount, shows the returned count,
        // then reloads the cart so totals are recomputed.
        // A null item shows the server's message instead, as the increase callback does.
        if (response.isSuccessful() && response.body() != null && response.body().item != null) {
            AppConstants.couponDiscount = 0.0f;
            DeliveryFragment.couponInput.getText().clear();
            DeliveryFragment.couponValueView.setText("Rs.0");
            DeliveryFragment.couponId = null;
            DeliveryFragment.discount = 0.0f;
            owner.holder.countText.setText(String.valueOf(response.body().item.quantity));
            owner.cartAdapter.loadCartItems();
        } else if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(owner.cartAdapter.context, response.body().message, Toast.LENGTH_SHORT).show();
        }
        // Hidden after any response, successful or not.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
