/*
 * Builds the order tracking screen. It inflates the layout, wires the back toolbar, and asks the
 * API to track the order detail in AppConstants.orderDetailId for the inherited user.
 * TrackingCallback then fills itemsList through getItemsList.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

public class TrackingFragment extends BaseFragment {

    public RecyclerView itemsList;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tracking, container, false);

        itemsList = view.findViewById(R.id.recyclerViewTracking);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Tracking");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        try {
            // AppConstants.orderDetailId must hold the wanted id before this view is created. The
            // try block keeps an exception here, for example from a null user, from stopping the
            // view being returned.
            apiService.trackOrder(AppConstants.orderDetailId, user.id).enqueue(new TrackingCallback(this));
        }catch(Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * This getter returns null until onCreateView has run.
     */
    public RecyclerView getItemsList() {
        return itemsList;
    }

}
