/*
 * Runs card payment through a gateway page inside a WebView. onCreate calls loadPaymentPage, which
 * shows a loading dialog and asks ApiService for an RSA public key, with RsaKeyCallback taking the
 * reply. onCreate then copies the billing extras into fields. PaymentTask encrypts the amount and
 * currency with the key in the background. Back on the main thread, it posts the order, redirect
 * and billing form to the gateway. Result URLs and the back key go through handlePaymentResponse,
 * which opens SuccessOrderActivity with a transStatus.
 */
package com.telvoro.uandi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.shop.ui.DeliveryFragment;
import app.shop.ui.dialog.LoadingDialog;
import app.ui.Utils;
import app.shop.main.ErrorDialogListener;
import app.shop.main.HtmlOutInterface;
import app.shop.main.PaymentWebViewClient;
import app.shop.main.RsaKeyCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class WebViewActivity extends AppCompatActivity {
    public ApiService apiService;
    /**
     * The page URL that onBackPressed checks before allowing the user to leave.
     */
    public String currentUrl;
    public String loadedUrl;
    /**
     * Base64 X.509 public key. An empty value, or one containing "ERROR", means no encryption is
     * attempted.
     */
    public String rsaKey;
    /**
     * Base64 RSA ciphertext of the amount and currency query. If it is still null after the task
     * runs, onPostExecute shows the error dialog instead of loading the gateway.
     */
    public String encryptedValue;
    public String billingName, billingAddress, billingCity, billingState, billingTel, billingZip, email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The key request goes out before the extras below are copied. The billing fields are read
        // only later, when PaymentTask builds the form.
        loadPaymentPage("YOUR_ACCESS_CODE", DeliveryFragment.orderId);
            Bundle extras = getIntent().getExtras();
        // A missing extra leaves its field null, which String.valueOf later posts as the text
        // "null".
        if(extras!=null){
            if(extras.getString("name") != null)
                billingName = extras.getString("name");

            if(extras.getString("address") != null)
                billingAddress = extras.getString("address");

            if(extras.getString("city") != null)
                billingCity = extras.getString("city");

            if(extras.getString("state") != null)
                billingState = extras.getString("state");

            if(extras.getString("mobile") != null)
                billingTel = extras.getString("mobile");

            if(extras.getString("landmark") != null)
                extras.getString("landmark");

            if(extras.getString("pincode") != null)
                billingZip = extras.getString("pincode");

            if(extras.getString("email") != null)
                email =extras.getString("email");

        }
    }

    @Override
    public void onBackPressed() {
        // String.valueOf turns a null currentUrl into "null". That matches neither marker, so the
        // toast shows and the activity stays.
        handlePaymentResponse(String.valueOf(currentUrl));
    }

    /**
     * Shows the loading dialog, then queues the key request for this access code and order id.
     * RsaKeyCallback receives the response along with this activity.
     */
    public void loadPaymentPage(String accessCode, String orderId) {
        LoadingDialog.showLoading(this, "Loading...");
        apiService = ApiClient.create(ApiService.class);
        apiService.getRsaKey(accessCode, orderId).enqueue(new RsaKeyCallback(this));
    }

    /**
     * A non-static inner task, so its background and post-execute steps read and write the
     * enclosing activity's rsaKey, encryptedValue and billing fields.
     */
    public class PaymentTask extends AsyncTask<Void, Void, Void> {
        public PaymentTask(RsaKeyCallback callback) {
        }

        /**
         * Lets helpers that are handed this task, such as HtmlOutInterface and
         * PaymentWebViewClient, reach the enclosing activity.
         */
        public WebViewActivity getActivity() {
            return WebViewActivity.this;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // nullToEmpty turns a null key into "". In this branch encryptedValue keeps its
            // previous value, so on a first run it stays null and onPostExecute reports an error.
            if (Utils.nullToEmpty(rsaKey).equals("") ||
                    Utils.nullToEmpty(rsaKey).toString().indexOf("ERROR") != -1) {
                // no usable RSA key, nothing to encrypt
            } else {
                StringBuffer vEncVal = new StringBuffer("");
                // DeliveryFragment.total is read at the moment of encryption, not when the
                // activity starts.
                vEncVal.append(Utils.buildQueryParam("amount", String.valueOf(DeliveryFragment.total)));
                vEncVal.append(Utils.buildQueryParam("currency", "INR"));
                // Drops the last character of the joined pieces. For instance,
                // "amount=500&currency=INR&" would become "amount=500&currency=INR".
                String vPlain = vEncVal.substring(0, vEncVal.length() - 1);
                String vEncrypted;
                try {
                    // Any failure in decoding the key, building it, setting up the cipher or
                    // encoding the text is caught and leaves encryptedValue null.
                    PublicKey publicKey = KeyFactory.getInstance("RSA")
                            .generatePublic(new X509EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
                    // PKCS#1 v1.5 padding limits plaintext to the key length in bytes minus 11.
                    // For a 2048-bit key that is 256 − 11 = 245 bytes, far more than this short
                    // query needs.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    // Base64.DEFAULT inserts line breaks; URLEncoder later turns them into %0A
                    // inside enc_val.
                    vEncrypted = Base64.encodeToString(cipher.doFinal(vPlain.getBytes("UTF-8")), Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    vEncrypted = null;
                }
                encryptedValue = vEncrypted;
            }

            return null;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPostExecute(Void vResponse) {
            super.onPostExecute(vResponse);
            // A key that could not be read or used leaves nothing to send to the gateway.
            if (encryptedValue == null) {
                showErrorDialog("Something Went Wrong. Please Try Again");
                return;
            }

            // View work happens here on the main thread, never in doInBackground.
            WebView mWebView = findViewById(R.id.webview);
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Page scripts can reach this object under the name HTMLOUT and call whatever methods
            // HtmlOutInterface exposes to JavaScript.
            mWebView.addJavascriptInterface(new HtmlOutInterface(this), "HTMLOUT");
            // The client is given this task and the WebView so it can act on the gateway's page
            // navigation.
            mWebView.setWebViewClient(new PaymentWebViewClient(this, mWebView));

            try {
                // Every value is URL-encoded as UTF-8 except the fixed billing_country. The
                // redirect and cancel URLs carry the "mobilesuccess" and "mobilecancel" markers
                // that handlePaymentResponse looks for.
                String postData = "access_code=" + URLEncoder.encode("YOUR_ACCESS_CODE", "UTF-8")
                        + "&merchant_id=" + URLEncoder.encode("YOUR_MERCHANT_ID", "UTF-8")
                        + "&order_id=" + URLEncoder.encode(DeliveryFragment.orderId, "UTF-8")
                        + "&redirect_url=" + URLEncoder.encode("https://shop.example/mobilesuccess", "UTF-8")
                        + "&cancel_url=" + URLEncoder.encode("https://shop.example/mobilecancel", "UTF-8")
                        + "&enc_val=" + URLEncoder.encode(encryptedValue, "UTF-8")
                        + "&billing_name=" + URLEncoder.encode(String.valueOf(getBillingName(WebViewActivity.this)), "UTF-8")
                        + "&billing_tel=" + URLEncoder.encode(String.valueOf(getBillingTel(WebViewActivity.this)), "UTF-8")
                        + "&billing_address=" + URLEncoder.encode(String.valueOf(getBillingAddress(WebViewActivity.this)), "UTF-8")
                        + "&billing_city=" + URLEncoder.encode(String.valueOf(getBillingCity(WebViewActivity.this)), "UTF-8")
                        + "&billing_zip=" + URLEncoder.encode(String.valueOf(getBillingZip(WebViewActivity.this)), "UTF-8")
                        + "&billing_state=" + URLEncoder.encode(String.valueOf(getBillingState(WebViewActivity.this)), "UTF-8")
                        + "&billing_country=India"
                        + "&billing_email=" + URLEncoder.encode(String.valueOf(getBillingEmail(WebViewActivity.this)), "UTF-8");
                // postUrl sends the form as a POST body. After URL encoding the string is plain
                // ASCII, so getBytes() gives the same bytes under any default charset.
                mWebView.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These static accessors return the raw fields, which may be null; the form wraps each one in
     * String.valueOf.
     */
    public static String getBillingName(WebViewActivity activity) {
        return activity.billingName;
    }
    public static String getBillingTel(WebViewActivity activity) {
        return activity.billingTel;
    }
    public static String getBillingAddress(WebViewActivity activity) {
        return activity.billingAddress;
    }
    public static String getBillingCity(WebViewActivity activity) {
        return activity.billingCity;
    }
    public static String getBillingZip(WebViewActivity activity) {
        return activity.billingZip;
    }
    public static String getBillingState(WebViewActivity activity) {
        return activity.billingState;
    }
    public static String getBillingEmail(WebViewActivity activity) {
        return activity.email;
    }
    /**
     * Matches by substring, so a result URL with extra path or query text still counts. Success
     * and cancel both replace this activity with SuccessOrderActivity, and any other URL keeps the
     * user on the payment page.
     */
    public final void handlePaymentResponse(String url) {
        Intent intent;
        String status;
        if (url.contains("mobilecancel")) {
            status = "Cancle";
            intent = new Intent(getApplicationContext(), SuccessOrderActivity.class);
            intent.putExtra("transStatus", status);
            startActivity(intent);
            finish();
        } else if (url.contains("mobilesuccess")) {
            status = "Success";
            intent = new Intent(getApplicationContext(), SuccessOrderActivity.class);
            intent.putExtra("transStatus", status);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "You Can't go Back from Here", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static entry point so other classes can hand a URL to handlePaymentResponse on a given
     * activity.
     */
    public static void forwardPaymentResponse(WebViewActivity activity, String report) {
        activity.handlePaymentResponse(report);
    }

    /**
     * Removes newlines from the message before showing it. The OK button's ErrorDialogListener is
     * given this activity.
     */
    public void showErrorDialog(String errorMessage) {
        AlertDialog aDialog = new AlertDialog.Builder(this).create();
        aDialog.setTitle("Error!!!");
        aDialog.setMessage(errorMessage.contains("\n")? errorMessage.replaceAll("\\\n", ""): errorMessage);
        aDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new ErrorDialogListener(this));
        aDialog.show();
    }

}
