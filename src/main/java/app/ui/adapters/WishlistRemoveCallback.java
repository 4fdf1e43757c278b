package app.ui.adapters;

import android.util.Log;
import android.widget.Toast;

import app.model.ApiResponse;
import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistRemoveCallback implements Callback<ApiResponse<String>> {
    public final ProductListAdapter adapter;

    public WishlistRemoveCallback(ProductListAdapter productListAdapter) {
        this.adapter = productListAdapter;
    }

    /**
     * On failure the list is not reloaded; a log line and a toast are shown and the loading
     * dialog is hidden.
     */
    @Override
    public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        Log.e("removefromwishlist", String.valueOf(t.getMessage()));
        Toast.makeText(adapter.context, "Something Went Wrong. Please Try Again", Toast.LENGTH_SHORT).show();
        LoadingDialog.hideLoading();

    }

    /**
     * The list is reloaded and the toast shown only when response.isSuccessful() is true. LoadingDialog.hideLoading() runs either way.
     */
    @Override
    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {

        if (response.isSuccessful()) {
            adapter.loadProducts();
            Toast.makeText(adapter.context, "Removed from wishlist", Toast.LENGTH_SHORT).show();
        }
        LoadingDialog.hideLoading();
    }
}
