/*
 * Handles the place-order reply on the delivery screen. A successful reply opens either the online
 * payment web view with the order bundle or the order success screen, chosen by DeliveryFragment's
 * emailRequired flag, then finishes the hosting activity. An unsuccessful reply or a failed call
 * shows a snackbar, and every path hides the loading dialog.
 */
package app.shop.ui;

import android.content.Intent;
import android.util.Log;

import app.shop.ui.dialog.LoadingDialog;

import app.model.ApiResponse;
import app.model.OrderDetail;

import com.telvoro.uandi.SuccessOrderActivity;
import com.telvoro.uandi.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceOrderCallback implements Callback<ApiResponse<OrderDetail>> {

    public final DeliveryFragment checkoutFragment;

    public PlaceOrderCallback(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }


    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.isSuccessful()) {
            // An exception while reading the reply or starting the next screen, such as one from a
            // null body or item, is printed and swallowed; hideLoading still runs after the catch.
            try {
                // For online payment, the order id goes to orderId and the order bundle to
                // WebViewActivity. Cash on delivery opens SuccessOrderActivity with the id as the
                // "OrderId" extra.
                if (DeliveryFragment.getEmailRequired(checkoutFragment)) {
                    DeliveryFragment.orderId = String.valueOf(response.body().item.id);
                    Intent intent = new Intent(checkoutFragment.getActivity(), WebViewActivity.class);
                    intent.putExtras(DeliveryFragment.getOrderBundle(checkoutFragment));
                    checkoutFragment.startActivity(intent);
                    // Finishing the activity after starting the next screen takes the checkout
                    // activity off the back stack, for both payment choices.
                    checkoutFragment.getActivity().finish();

                } else {
                    Intent intent = new Intent(checkoutFragment.getActivity(), SuccessOrderActivity.class);
                    intent.putExtra("OrderId", String.valueOf(response.body().item.id));
                    checkoutFragment.getActivity().startActivity(intent);
                    checkoutFragment.getActivity().finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            checkoutFragment.showSnackbar("Something Went Wrong. Please Try Again");
        LoadingDialog.hideLoading();
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {
        checkoutFragment.showSnackbar("Something Went Wrong. Please Try Again");
        Log.e("OrderPlacedError", String.valueOf(t.getMessage()));
        LoadingDialog.hideLoading();
    }
}
