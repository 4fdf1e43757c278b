package app.shop.main;

import app.model.RsaKey;
import app.shop.ui.dialog.LoadingDialog;

import com.telvoro.uandi.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the gateway's RSA key for the order: keeps it on the payment activity, hides the loader
 * and starts the payment task. An empty or "ERROR" key, or a failed request, shows the error dialog.
 */
public class RsaKeyCallback implements Callback<RsaKey> {
    public final WebViewActivity activity;

    public RsaKeyCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RsaKey> call, Response<RsaKey> response) {
        LoadingDialog.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            activity.rsaKey = response.body().rsaKey;
        }
        if (activity.rsaKey == null || activity.rsaKey.isEmpty()) {
            activity.showErrorDialog("Something Went Wrong. Please Try Again");
        } else if (activity.rsaKey.contains("ERROR")) {
            activity.showErrorDialog(activity.rsaKey);
        } else {
            activity.new PaymentTask(this).execute();
        }
    }

    @Override
    public void onFailure(Call<RsaKey> call, Throwable t) {
        LoadingDialog.hideLoading();
        activity.showErrorDialog("Something Went Wrong. Please Try Again");
    }
}
