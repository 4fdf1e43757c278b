/*
 * Shows the user's wishlist on a WishListFragment, or its empty state, from a
 * PagedResult<WishlistItem> response. The choice rests on totalRecords, not on the size of values.
 * A total of zero fills the empty-state image and text and makes that layout visible, and any
 * other total stores values on the fragment and lists them vertically in a WishlistAdapter. Error
 * responses show a retry snackbar.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shop.ui.dialog.LoadingDialog;

import app.ui.adapters.WishlistAdapter;
import app.model.PagedResult;
import app.model.WishlistItem;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListCallback implements Callback<PagedResult<WishlistItem>>
{
    public final WishListFragment wishListFragment;

    public WishListCallback(WishListFragment wishListFragment)
    {
        this.wishListFragment = wishListFragment;
    }

    @Override
    public void onResponse(Call<PagedResult<WishlistItem>> call, Response<PagedResult<WishlistItem>> response)
    {
        if (response.isSuccessful())
        {
            // The body is read without a null check; e.g. a totalRecords of 0 shows the empty
            // state, and 7 lists whatever values holds.
            if (response.body().totalRecords == 0)
           {
               wishListFragment.getNoItemImageView().setImageResource(R.drawable.empty_wishlist);
                wishListFragment.getNoItemTextView().setText("No item in wishlist");
                wishListFragment.getNoItemLayout().setVisibility(View.VISIBLE);

            }
            else
           {
                // Stored first so the adapter is given the list the fragment now holds, through
                // getWishList().
                wishListFragment.setWishList(response.body().values);
                // Arguments are context, click listener, then list; a click on any item navigates
                // to a new WishListFragment with null arguments.
                WishlistAdapter wishlistAdapter = new WishlistAdapter(wishListFragment.getActivity(), clickData -> wishListFragment.navigateTo(new WishListFragment(), null), wishListFragment.getWishList())  ;
                wishListFragment.getWishListRecycler().setLayoutManager(new LinearLayoutManager(wishListFragment.getActivity()));
                wishListFragment.getWishListRecycler().setAdapter(wishlistAdapter);
                }
                } else {
                wishListFragment.showSnackbar("Something Went Wrong. Please Try Again");
                }
                // Runs after both the success and the error branch, and the failure callback calls
                // it too, so every outcome reaches LoadingDialog.hideLoading().
                LoadingDialog.hideLoading();
                }

    @Override
    public void onFailure(Call<PagedResult<WishlistItem>> call, Throwable t) {
                // String.valueOf turns a missing Throwable message into the text "null" before it
                // is logged.
                Log.e("wishList_failure", String.valueOf(t.getMessage()));
                LoadingDialog.hideLoading();
                }
                }
