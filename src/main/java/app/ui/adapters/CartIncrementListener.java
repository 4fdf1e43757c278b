/*
 * Click handler for a cart row's plus button: it raises the item's quantity by one up to a cap of
 * 10, stores it in the adapter's list and posts it to the server, and CartIncreaseCallback2
 * updates the row when the reply arrives.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.shop.ui.dialog.LoadingDialog;

public class CartIncrementListener implements View.OnClickListener {

    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter adapter;
    public CartIncrementListener(CartAdapter adapter,int position, CartAdapter.CartViewHolder cartViewHolder){
        this.adapter = adapter;
        this.position = position;
        this.holder = cartViewHolder;
    }
    @Override
    public void onClick(View v) {
        try{
            // adapter.quantity is scratch state shared by all rows and is reloaded from this item
            // on every tap.
            adapter.quantity = adapter.items.get(position).quantity;

            // This is the cap: 9 becomes 10 and sends a request, while a tap at 10 only shows a
            // toast and sends nothing.
            if(adapter.quantity < 10){
                LoadingDialog.showLoading(adapter.context,"Loading...");

                adapter.quantity = adapter.quantity + 1;
                adapter.items.get(position).quantity = adapter.quantity;

                adapter.service.updateCartQuantity(adapter.items.get(position).id,adapter.items.get(position).quantity).enqueue(new CartIncreaseCallback2(this));
            }
            else{
                Toast.makeText(adapter.context,"Max 10 Product Quantity Allowed",Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
