/*
 * Wishlist screen that binds the list, the empty-state views and a toolbar, then requests the
 * current user's wishlist. WishListCallback does the rest through the getters and setWishList: it
 * either attaches an adapter to the RecyclerView or makes noItemLayout visible. The empty-state
 * button opens a new SearchFragment, and the toolbar's back icon passes control to the activity's
 * back handling.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.dialog.LoadingDialog;

import app.model.WishlistItem;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.R;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class WishListFragment extends BaseFragment {

    public Toolbar toolbar;
    public RecyclerView wishListRecycler;
    public ConstraintLayout noItemLayout;
    public AppCompatImageView noItemImageView;
    public AppCompatTextView noItemTextView;
    /**
     * Null until WishListCallback gets a response whose totalRecords is not zero; the adapter
     * reads it back through getWishList().
     */
    public List<WishlistItem> wishList;
    public MaterialButton noItemButton;

    public WishListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View fragmentView = inflater.inflate(R.layout.fragment_wish_list, container, false);
        toolbar = fragmentView.findViewById(R.id.toolbar);
        wishListRecycler = fragmentView.findViewById(R.id.recyclerViewWishList);
        noItemLayout = fragmentView.findViewById(R.id.no_item_layout);
        noItemTextView = fragmentView.findViewById(R.id.no_item_text_view);
        noItemImageView = fragmentView.findViewById(R.id.no_item_image_view);
        noItemButton = fragmentView.findViewById(R.id.no_item_button);
        // Opens the search screen from the empty state, with null arguments.
        noItemButton.setOnClickListener(clickView -> navigateTo(new SearchFragment(), null));

        toolbar.setTitle("Wishlist");

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });
        try {
            // Called before the request. WishListCallback calls LoadingDialog.hideLoading() on every outcome, so each
            // response is paired with this call.
            LoadingDialog.showLoading(getActivity(), "Loading...");
            // Uses user.id as it stands when the view is created.
            apiService.getWishlist(user.id)
                    .enqueue(new WishListCallback(this));
        } catch (Exception e) {
            // Both calls share one try, so if showLoading throws, the wishlist is not requested,
            // the exception is only printed and the view is still returned.
            e.printStackTrace();
        }

        return fragmentView;
    }


    public AppCompatImageView getNoItemImageView() {
        return noItemImageView;
    }

    /**
     * Called by WishListCallback before it builds the adapter.
     */
    public void setWishList(List<WishlistItem> wishList) {
        this.wishList = wishList;
    }

    public AppCompatTextView getNoItemTextView() {
        return noItemTextView;
    }

    public ConstraintLayout getNoItemLayout() {
        return noItemLayout;
    }

    public List<WishlistItem> getWishList() {
        return wishList;
    }

    public RecyclerView getWishListRecycler() {
        return wishListRecycler;
    }
}
