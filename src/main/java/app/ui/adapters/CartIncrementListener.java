package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import app.model.ApiResponse;
import app.model.CartItem;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;

/**
 * Raises one cart line's quantity by one, up to 10, and sends the new value to the server.
 */
public class CartIncrementListener implements View.OnClickListener {

    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter fragment;
    public CartIncrementListener(CartAdapter fragment,int position, CartAdapter.CartViewHolder cartViewHolder){
        this.fragment = fragment;
        this.position = position;
        this.holder = cartViewHolder;
    }
    @Override
    public void onClick(View v) {
        try{
            // selectedPosition is set to the item's quantity, not to a list index.
            fragment.selectedPosition = fragment.items.get(position).quantity;

            // Below 10 the quantity goes up, so 9 becomes 10. At 10 only a toast appears and no
            // request is sent.
            if(fragment.selectedPosition < 10){
                LoadingDialog.showLoading(fragment.context,"Loading...");

                fragment.selectedPosition = fragment.selectedPosition + 1;
                // The local item is updated first, and the request sends that updated value.
                fragment.items.get(position).quantity = fragment.selectedPosition;

                Call<ApiResponse<CartItem>> apiResponseCall = fragment.service.updateCartQuantity(fragment.items.get(position).id,fragment.items.get(position).quantity);
                apiResponseCall.enqueue(new CartIncreaseCallback2(this));
            }
            else{
                Toast.makeText(fragment.context,"Max 10 Product Quantity Allowed",Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
