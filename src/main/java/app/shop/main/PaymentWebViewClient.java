package app.shop.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvoro.uandi.WebViewActivity;

/**
 * Follows the gateway page: every page that starts loading becomes the activity's current URL, and the
 * redirect ("mobilesuccess") or cancel ("mobilecancel") URL is handed to the activity as the result.
 * The web view argument is not kept.
 */
public class PaymentWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public PaymentWebViewClient(WebViewActivity.PaymentTask task, WebView webView) {
        this.activity = task.getActivity();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.currentUrl = url;
        if (url.contains("mobilesuccess") || url.contains("mobilecancel")) {
            WebViewActivity.forwardPaymentResponse(activity, url);
        }
    }
}
