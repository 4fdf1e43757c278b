/*
 * Asks for confirmation before removing a wishlist item, using the same alert_dialog layout as the
 * cart. It shows the dialog through AlertDialog.Builder, then gives the shown instance to
 * WishlistRemoveConfirmListener on OK and to WishlistRemoveCancelListener on cancel. This keeps
 * the bind-time position and holder available to the request and its callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

public class WishlistRemoveClickListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final int position;
    public final WishlistAdapter.WishlistViewHolder holder;
    public WishlistRemoveClickListener(WishlistAdapter adapter, int position, WishlistAdapter.WishlistViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override public void onClick(View v) {
        final LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setView(view);
        final Button Cancle = (MaterialButton) view.findViewById(R.id.btnCancle);
        final Button Ok = (MaterialButton) view.findViewById(R.id.btnOk);
        builder.create();
        // The listeners are attached after show() because they need the returned dialog to dismiss
        // it.
        final AlertDialog dialog = builder.show();
        Ok.setOnClickListener(new WishlistRemoveConfirmListener(this, dialog));
        Cancle.setOnClickListener(new WishlistRemoveCancelListener(this, dialog));
    }
}
