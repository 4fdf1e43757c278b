/*
 * Receives the result of a CALL_PHONE permission request made through Dexter and, when it is
 * granted, starts a direct call to a fixed number from the view's context. A SecurityException
 * from starting the call is shown as a long toast with its message, and a denial shows a short
 * toast. Both toasts use the activity held by the MenuItemClickListener passed in.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class CallPermissionListener implements PermissionListener {
    public final MenuItemClickListener listener;
    public final View view;

    public CallPermissionListener(MenuItemClickListener listener, View view) {
        this.listener = listener;
        this.view=view;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Uri uri = Uri.parse("tel:" + "18000000000");
        // ACTION_CALL dials at once without opening the dialer, which is why the permission is
        // required.
        Intent intent = new Intent("android.intent.action.CALL", uri);


        try {


            view.getContext().startActivity(intent);

        } catch (SecurityException e) {
            Toast.makeText(listener.activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }




    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Toast.makeText(listener.activity, "Call Permission Required to make call", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

    }
}
