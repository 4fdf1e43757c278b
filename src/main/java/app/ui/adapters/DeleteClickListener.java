/*
 * Opens a confirmation dialog from a custom layout when a row's delete icon is tapped. Its OK
 * button is wired to ConfirmDeleteListener and its cancel button to CancelDeleteListener. The
 * adapter, position and holder kept here are what the delete request and its callback later use to
 * find the item and the row.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

public class DeleteClickListener implements View.OnClickListener {
    public final CartAdapter2 cartAdapter;
    public final int position;
    public final CartAdapter2.CartViewHolder holder;

    public DeleteClickListener(CartAdapter2 cartAdapter, int position, CartAdapter2.CartViewHolder holder) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) cartAdapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmDialog = layoutInflater.inflate(R.layout.alert_dialog, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(cartAdapter.context);
        alertBuilder.setView(confirmDialog);

        Button dialogCancel = (MaterialButton) confirmDialog.findViewById(R.id.btnCancle);
        Button dialogOk = (MaterialButton) confirmDialog.findViewById(R.id.btnOk);
        alertBuilder.create();

        // The dialog returned by show() is passed to both button listeners, so either one can
        // dismiss it.
        final AlertDialog alertDialog = alertBuilder.show();
        dialogOk.setOnClickListener(new ConfirmDeleteListener(this, alertDialog));

        dialogCancel.setOnClickListener(new CancelDeleteListener(this, alertDialog));
    }

}
