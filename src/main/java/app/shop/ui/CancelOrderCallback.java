package app.shop.ui;

import android.util.Log;

import app.model.ApiResponse;
import app.model.OrderDetail;

import j.b_2;
import j.d_2;
import j.u;

public class CancelOrderCallback implements d_2<ApiResponse<OrderDetail>> {
    public final CancelOrderFragment fragment;


    public CancelOrderCallback(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, u<ApiResponse<OrderDetail>> response) {
        if (response.b()) {
            if (response.b != null) {
                this.fragment.showSnackbar("Order Cancelled Successfully");
                this.fragment.navigateTo(new MyOrderFragment(), null);
                return;
            }
            return;
        }
        this.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }

    @Override
    public void a(b_2<ApiResponse<OrderDetail>> call, Throwable t) {
        Log.e("CancelOrderFailure", String.valueOf(t.getMessage()));
        this.fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
