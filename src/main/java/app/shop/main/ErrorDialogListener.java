package app.shop.main;

import android.content.DialogInterface;

import com.telvoro.uandi.WebViewActivity;

/**
 * OK button of the payment error dialog: closes the dialog and leaves the payment screen.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    public ErrorDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
