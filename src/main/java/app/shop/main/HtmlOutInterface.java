package app.shop.main;

import android.webkit.JavascriptInterface;

import com.telvoro.uandi.WebViewActivity;

/**
 * The "HTMLOUT" JavaScript bridge of the gateway page. The page may hand it its HTML; the payment
 * result is taken from the redirect URL (PaymentWebViewClient), so the HTML is not used. The task
 * argument is not kept.
 */
public class HtmlOutInterface {

    public HtmlOutInterface(WebViewActivity.PaymentTask task) {
    }

    @JavascriptInterface
    public void processHTML(String html) {
    }
}
