/*
 * Shows the active coupon codes for the current user and carries a delivery address through to
 * DeliveryFragment when a coupon is tapped. onCreateView sets up the toolbar, then requests the
 * coupons using the inherited apiService and user. It hands the RecyclerView to
 * CouponCodeCallback, which fills it.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AddressInfo;

import com.telvoro.uandi.R;

public class CouponCodeListFragment extends BaseFragment {

    /**
     * Null when the fragment is built with the no-argument constructor; CouponCodeCallback reads
     * it through getAddress.
     */
    public AddressInfo address;

    public CouponCodeListFragment() {
        // Required empty public constructor
    }

    public CouponCodeListFragment(AddressInfo address) {
        this.address = address;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coupon_code_list, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setTitle("Coupon Codes");

        toolbar.setNavigationIcon(R.drawable.backarrow);

        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        RecyclerView recyclerView = view.findViewById(R.id.recycleViewCouponCode);

        //fetch coupon codes

        try {

            // Runs on every view creation, so coming back to this screen fetches the list again.
            // Any exception while starting the call is printed, and the list stays empty.
            apiService.getActiveCouponCode(user.id).enqueue(new CouponCodeCallback(this, recyclerView));

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    public static AddressInfo getAddress(CouponCodeListFragment fragment) {
        return fragment.address;
    }
}
