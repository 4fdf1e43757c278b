/*
 * Lists the user's support tickets. When the view is created it sets up the toolbar, wires the
 * create button to open SupportFragment, and requests the tickets. SupportTicketListCallback puts
 * the reply into supportRecycler through getSupportRecycler.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

public class SupportListFragment extends BaseFragment {

    public Toolbar toolbar;
    public RecyclerView supportRecycler;
    public MaterialButton createTicketButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_list, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        supportRecycler = view.findViewById((R.id.recyclerViewSuportList));
        createTicketButton = view.findViewById(R.id.CreateSupportTicketBtn);

        toolbar.setTitle("Support Tickets");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());


        createTicketButton.setOnClickListener(v -> navigateTo(new SupportFragment(), null));


        // The request is sent each time onCreateView runs, so the list is reloaded whenever this
        // view is rebuilt.
        try {
            apiService.getSupportTickets(user.id)
                    .enqueue(new SupportTicketListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Static accessor the callback uses to fill this RecyclerView once the tickets arrive.
     */
    public static RecyclerView getSupportRecycler(SupportListFragment f) {
        return f.supportRecycler;
    }


}
