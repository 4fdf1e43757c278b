package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

/**
 * A simple {@link Fragment} subclass.
 */

public class ViewAllReviewsFragment extends BaseFragment {
    public Toolbar toolbar;
    public RecyclerView reviewsRecyclerView;

    public ViewAllReviewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_view_all_review, container, false);
        toolbar = fragmentView.findViewById(R.id.toolbar);
        reviewsRecyclerView = fragmentView.findViewById(R.id.recyclerViewReview);
        toolbar.setTitle("All Reviews");

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });
        // Menu taps go to CheckoutMenuListener, which is given this fragment.
        toolbar.inflateMenu(R.menu.menu);
        toolbar.setOnMenuItemClickListener(new CheckoutMenuListener(this));
        try {
            // The fetch starts while the view is being created and passes AppConstants.productId.
            // No further pages are requested here.
            apiService.getProductFeedbacks(AppConstants.productId)
                    .enqueue(new ReviewsCallback(this));
        } catch (Exception e) {
            // If the call cannot be started, the exception is only printed and the list stays
            // empty.
            e.printStackTrace();
        }

        return fragmentView;
    }


    public RecyclerView getReviewsRecyclerView() {
        return reviewsRecyclerView;
    }
}
