/*
 * Retrofit callback for a quantity increment that mirrors the decrement one: a successful reply
 * with an item writes its quantity to the row and reloads the cart total, a successful reply
 * without an item toasts the server message, and the loading dialog is hidden afterwards.
 */
package app.ui.adapters;

import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartIncreaseCallback2 implements Callback<ApiResponse<CartItem>> {
    public final CartIncrementListener listener;

    public CartIncreaseCallback2(CartIncrementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse<CartItem>> call, Response<ApiResponse<CartItem>> response) {
        if (response.isSuccessful()) {
            ApiResponse<CartItem> data = response.body();
            if (data.item != null) {
                listener.holder.quantityText.setText(String.valueOf(data.item.quantity));
                listener.adapter.loadCartTotal();
            }else {
                Toast.makeText(listener.adapter.context, data.message, Toast.LENGTH_SHORT).show();
            }
        }
        // This also runs for non-2xx responses, so the dialog is closed after any reply.
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<CartItem>> call, Throwable throwable) {
        LoadingDialog.hideLoading();
    }
}
