package b.u;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The app's static helpers that the build merged under this short name: the one modal loading dialog
 * (shown by a(context, message), hidden by a(), which is safe when none shows) and the spinning
 * placeholder drawable for image loads.
 */
public final class N {

    public static ProgressDialog loadingDialog;

    public static void a(Context context, String message) {
        a();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void a() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public static Drawable a(Context context) {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();
        return progressDrawable;
    }
}
