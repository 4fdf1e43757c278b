/*
 * Lists coupon codes with their descriptions and applies one when its button is tapped. The tap
 * first calls the caller's listener. It then writes the code into DeliveryFragment's static
 * savedCoupon field and coupon input, and simulates a click on DeliveryFragment's apply button, so
 * the coupon is actually applied in that fragment.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CouponCode;
import app.shop.ui.DeliveryFragment;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    public List<CouponCode> coupons;
    public View.OnClickListener listener;

    public CouponAdapter(List<CouponCode> couponCodes, Context context, View.OnClickListener listener) {
        this.coupons = couponCodes;
        this.listener = listener;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView couponName;
        private AppCompatTextView couponDescription;
        private MaterialButton applyButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponName = itemView.findViewById(R.id.CouponCodeName);
            couponDescription = itemView.findViewById(R.id.CouponCodeDescription);
            applyButton = itemView.findViewById(R.id.Apply);
        }
    }

    @NonNull @Override public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_coupon_code_item, parent, false);
        return new CouponViewHolder(view);
    }

    @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(@NonNull final CouponViewHolder holder, final int position) {
        try {
            holder.couponName.setText(coupons.get(position).code);
            holder.couponDescription.setText(coupons.get(position).description);
            // Order matters here: the listener runs first, then the code is stored and typed into
            // the input before performClick, so the apply handler reads the chosen code. If
            // DeliveryFragment's static views are null, the lambda throws during the click,
            // outside the bind-time try block.
            holder.applyButton.setOnClickListener(v -> {
                listener.onClick(v);
                DeliveryFragment.savedCoupon = coupons.get(position).code;
                DeliveryFragment.couponInput.setText(coupons.get(position).code);
                DeliveryFragment.applyCouponButton.performClick();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public int getItemCount() {
        return coupons.size();
    }
}
