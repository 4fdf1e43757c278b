/*
 * Asks for confirmation before removing a cart item. It inflates the alert_dialog layout, shows it
 * through AlertDialog.Builder, and then wires the layout's OK button to CartRemoveConfirmListener
 * and its cancel button to CartRemoveCancelListener, both sharing the shown dialog.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

public class CartRemoveClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public CartRemoveClickListener(CartAdapter adapter, int position, CartAdapter.CartViewHolder holder) {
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
        // show() builds and displays the dialog and returns it; the button listeners are attached
        // afterwards because they need this instance to dismiss it.
        final AlertDialog dialog = builder.show();
        Ok.setOnClickListener(new CartRemoveConfirmListener(this, dialog));
        Cancle.setOnClickListener(new CartRemoveCancelListener(this, dialog));
    }
}
