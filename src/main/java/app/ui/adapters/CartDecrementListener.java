package app.ui.adapters;

import android.view.View;

import app.model.ApiResponse;
import app.model.CartItem;

import app.shop.ui.dialog.LoadingDialog;

import retrofit2.Call;

/**
 * Lowers one cart line's quantity by one and sends the new value; the counterpart of
 * CartIncrementListener.
 */
public class CartDecrementListener implements View.OnClickListener {

    public final int position;
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter fragment;
    public CartDecrementListener(CartAdapter fragment,int position, CartAdapter.CartViewHolder cartViewHolder){
        this.fragment = fragment;
        this.position = position;
        this.holder = cartViewHolder;
    }
    @Override
    public void onClick(View v) {
        try{
            fragment.selectedPosition = fragment.items.get(position).quantity;
            // The floor is 1: quantity 2 becomes 1. At 1 a tap does nothing at all, with no
            // dialog, toast or request.
            if(fragment.selectedPosition > 1){
                LoadingDialog.showLoading(fragment.context,"Loading...");
                fragment.selectedPosition = fragment.selectedPosition - 1;
                // The item is updated locally first, and the request carries the lowered value.
                fragment.items.get(position).quantity = fragment.selectedPosition;

                Call<ApiResponse<CartItem>> apiResponseCall = fragment.service.updateCartQuantity(fragment.items.get(position).id,fragment.items.get(position).quantity);
                apiResponseCall.enqueue(new CartDecreaseCallback2(this));
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
