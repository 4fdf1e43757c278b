/*
 * Applies the server's reply to a quantity increase. A returned item clears the applied coupon and
 * discount, shows the server's quantity in the row and reloads the cart to recompute totals. A
 * body without an item shows the server's message instead. The loading dialog opened by
 * IncreaseClickListener is hidden on every outcome, including error statuses and transport
 * failures.
 */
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

public class CartIncreaseCallback implements Callback<ApiResponse<CartItem>> {
    public final IncreaseClickListener owner;

    public CartIncreaseCallback(IncreaseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().item != null) {
                    AppConstants.couponDiscount = 0.0f;
                    DeliveryFragment.couponId = null;
                    DeliveryFragment.couponInput.getText().clear();
                    DeliveryFragment.couponValueView.setText("Rs.0");
                    DeliveryFragment.discount = 0.0f;
                    // Shows the server's quantity, which may differ from the value
                    // IncreaseClickListener already wrote into the local item.
                    owner.holder.countText.setText(String.valueOf(response.body().item.quantity));
                    owner.cartAdapter.loadCartItems();
                } else {
                    Toast.makeText(owner.cartAdapter.context, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

        }
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable t) {
        LoadingDialog.hideLoading();
    }
}
