/*
 * Retrofit callback for a quantity decrement: a successful reply with an item writes the server's
 * quantity into the tapped row and reloads the cart total, while a successful reply without an
 * item toasts the server message. The loading dialog opened by CartDecrementListener is closed on
 * every path, including failure.
 */
package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartDecreaseCallback2 implements Callback<ApiResponse<CartItem>> {
    /**
     * Gives access to the tapped row's holder and to the owning CartAdapter.
     */
    public final CartDecrementListener listener;

    public CartDecreaseCallback2(CartDecrementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful()) {
            ApiResponse<CartItem> data = response.body();
            if (data != null && data.item != null) {
                listener.holder.quantityText.setText(String.valueOf(data.item.quantity));
                listener.adapter.loadCartTotal();
            } else if (data != null) {
                Toast.makeText(listener.adapter.context, data.message, Toast.LENGTH_SHORT).show();
            }
        }
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable throwable) {
        LoadingDialog.hideLoading();
    }
}
