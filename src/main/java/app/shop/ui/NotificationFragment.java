/*
 * Shows the current user's notification list. onCreateView sets up the toolbar, keeps the list
 * view in a field and starts the request. NotificationCallback binds the reply through
 * getRecyclerView.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.uandi.R;

public class NotificationFragment extends BaseFragment{

    public RecyclerView recyclerView;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        // Assigned before the request is enqueued, so the field is set by the time the callback
        // reads it.
        recyclerView = view.findViewById(R.id.recyclerViewNotification);

        toolbar.setTitle("Notifications");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        //fetch user notification list

        try{

            // Fetched on every view creation. An exception while starting the call is printed, and
            // the list stays empty.
            apiService.getNotifications(user.id).enqueue(new NotificationCallback(this));


        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    public static RecyclerView getRecyclerView(NotificationFragment fragment) {
        return fragment.recyclerView;
    }

}
