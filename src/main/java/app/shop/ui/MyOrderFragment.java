/*
 * Shows the current user's orders. onCreateView sets up the toolbar, shows a loading dialog and
 * requests the orders for user.id. MyOrderCallback then binds the list through getRecyclerView and
 * hides the dialog. openTargetScreen moves on to OrderSummaryFragment.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.dialog.LoadingDialog;

import com.telvoro.uandi.R;

public class MyOrderFragment extends BaseFragment {

    public Toolbar toolbar;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        // Stored in a field because MyOrderCallback reads it only when the asynchronous reply
        // arrives.
        recyclerView = view.findViewById(R.id.recyclerViewOrder);

        toolbar.setTitle("My Order");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());


        //fetch all order details

        try {

            // Shown before the call is enqueued so it covers the whole request; MyOrderCallback
            // hides it when the reply or the failure arrives.
            LoadingDialog.showLoading(getActivity(), "Loading...");
            apiService.getSingleOrders(user.id).enqueue(new MyOrderCallback(this));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public static RecyclerView getRecyclerView(MyOrderFragment fragment) {
        return fragment.recyclerView;
    }


    /**
     * Opens OrderSummaryFragment through the inherited navigateTo with no extra argument.
     */
    public void openTargetScreen() {
        navigateTo(new OrderSummaryFragment(), null);

    }
}
