/*
 * Click handler for a cart row's minus button: it lowers the item's quantity by one in the
 * adapter's list, shows a loading dialog and sends the new quantity to the server, and
 * CartDecreaseCallback2 finishes the update.
 */
package app.ui.adapters;

import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

public class CartDecrementListener implements View.OnClickListener {

    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter adapter;
    public CartDecrementListener(CartAdapter adapter,int position, CartAdapter.CartViewHolder cartViewHolder){
        this.adapter = adapter;
        this.position = position;
        this.holder = cartViewHolder;
    }
    @Override
    public void onClick(View v) {
        try{
            adapter.quantity = adapter.items.get(position).quantity;
            // Quantity 1 is the floor: 2 becomes 1 and sends a request, while a tap at 1 does
            // nothing at all.
            if(adapter.quantity > 1){
                LoadingDialog.showLoading(adapter.context,"Loading...");
                adapter.quantity = adapter.quantity - 1;
                adapter.items.get(position).quantity = adapter.quantity;

                adapter.service.updateCartQuantity(adapter.items.get(position).id,adapter.items.get(position).quantity).enqueue(new CartDecreaseCallback2(this));
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
