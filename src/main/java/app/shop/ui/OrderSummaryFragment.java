/*
 * Builds the order summary screen for the order whose id is held in the static
 * AppConstants.orderId. It inflates the layout, wires the back toolbar, and looks up the shipping,
 * price, payment and item-list views. It then starts two independent API calls.
 * OrderSummaryCallback and OrderDetailCallback each receive this fragment and fill the views
 * through the getters below, and their replies may arrive in either order.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

public class OrderSummaryFragment extends BaseFragment {

    public AppCompatTextView shippingNameView,shippingAddressView,listPriceView,
            sellPriceView, discountView, shippingChargeView, totalPriceView,paymentTypeView;
    public RecyclerView itemsList;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_summary, container, false);

        itemsList = view.findViewById(R.id.recyclerViewOrderSummary);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Order Summary");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // The back arrow performs the same back press as the system button.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        shippingNameView = view.findViewById(R.id.tvShippingName);
        shippingAddressView = view.findViewById(R.id.tvShippingAddress);
        listPriceView = view.findViewById(R.id.tvListPriceValue);
        sellPriceView = view.findViewById(R.id.tvSellPriceVale);
        discountView = view.findViewById(R.id.tvDiscountVale);
        shippingChargeView = view.findViewById(R.id.tvShippingChargeValue);
        totalPriceView = view.findViewById(R.id.tvTotalPriceValue);
        paymentTypeView = view.findViewById(R.id.tvPaymentType);

        // Each call has its own try block, so an exception while building the first request does
        // not stop the second from being sent.
        try {
            // AppConstants.orderId must already hold the wanted id when this view is created. It
            // is read once here and not watched afterwards.
            apiService.getOrderDetailsByOrderId(AppConstants.orderId).enqueue(new OrderSummaryCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            apiService.getOrderById(AppConstants.orderId).enqueue(new OrderDetailCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The view is returned before either reply arrives, so the screen first appears with
        // whatever text the layout defines.
        return view;

    }

    /**
     * These getters expose the looked-up views to the callbacks. They return null until
     * onCreateView has run.
     */
    public AppCompatTextView getShippingNameView() {
        return shippingNameView;
    }

    public AppCompatTextView getShippingAddressView() {
        return shippingAddressView;
    }

    public AppCompatTextView getListPriceView() {
        return listPriceView;
    }

    public AppCompatTextView getSellPriceView() {
        return sellPriceView;
    }

    public AppCompatTextView getDiscountView() {
        return discountView;
    }

    public AppCompatTextView getShippingChargeView() {
        return shippingChargeView;
    }

    public AppCompatTextView getTotalPriceView() {
        return totalPriceView;
    }

    public AppCompatTextView getPaymentTypeView() {
        return paymentTypeView;
    }

    public RecyclerView getItemsList() {
        return itemsList;
    }

}
