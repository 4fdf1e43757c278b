/*
 * Inflates the address-list screen. It gives the toolbar a back arrow that returns to the previous
 * screen and makes the add-address row open AddAddressFragment.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.uandi.R;

import java.util.Objects;

public class MyAddressFragment extends BaseFragment {

    public MyAddressFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_address, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        // back arrow button
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // requireNonNull throws NullPointerException at the tap when getActivity() is null.
        toolbar.setNavigationOnClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());

        // add address button
        LinearLayout addAddress = v.findViewById(R.id.LinearLayout);
        // navigateTo gets null as its second argument, so AddAddressFragment opens with no extra
        // data.
        addAddress.setOnClickListener(view -> navigateTo(new AddAddressFragment(), null));

        RecyclerView recyclerView = v.findViewById(R.id.recyclerViewAddress);




        return v;
    }
}
