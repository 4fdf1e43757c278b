/*
 * Builds the cart screen: it inflates the layout, keeps the views for the cart list, the
 * save-for-later area, the empty-cart panel and the total price, wires the buttons, then requests
 * the customer's cart. The request shows a loading dialog first and passes this fragment to
 * CategoryCallback2. The static accessors at the bottom let code that holds only the fragment read
 * or replace its views and item list. totalPriceView is static, so it points at the views of
 * whichever cart screen was created last.
 */
package app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.ui.dialog.LoadingDialog;

import com.google.android.material.button.MaterialButton;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.R;

import java.util.List;

import app.model.CartItem;

public class CartFragment extends BaseFragment {

    public static boolean cartEmpty = false;

    /**
     * Null until setCartItems assigns it; onCreateView never fills it.
     */
    public List<CartItem> cartItems;

    public ConstraintLayout cartLayout, noItemLayout;
    public RecyclerView recyclerView;
    public LinearLayout saveForLaterLayout;
    public Toolbar toolbar;
    public MaterialButton noItemButton;
    /**
     * Static and reassigned on every onCreateView, so an older cart fragment's total-price view is
     * replaced by the newest one's.
     */
    public static AppCompatTextView totalPriceView;

    public CartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is assigned only here, so the static getters return null for a fragment
        // whose view has not been created yet.
        View v = inflater.inflate(R.layout.fragment_cart, container, false);

        toolbar = v.findViewById(R.id.toolbar);
        recyclerView = v.findViewById(R.id.recyclerViewCart);
        LinearLayout saveForLaterContainer = v.findViewById(R.id.linearlayoutSaveForLater);
        saveForLaterLayout = v.findViewById(R.id.LinearLayout);
        AppCompatTextView textViewViewSaveForLater = v.findViewById(R.id.textviewViewSaveForLater);
        totalPriceView = v.findViewById(R.id.tvTotalPrice);
        cartLayout = v.findViewById(R.id.cart_layout);
        noItemLayout = v.findViewById(R.id.no_item_layout);
        noItemButton = v.findViewById(R.id.no_item_button);

        // Starts HomeActivity and then calls finish() on getActivity(). Any exception is printed and
        // swallowed.
        noItemButton.setOnClickListener(v1 -> {
            try {
                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // The back arrow and the title are set in code, so they replace whatever the layout gives
        // the toolbar.
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        toolbar.setTitle("My Cart");

        Button continueButton = v.findViewById(R.id.btnContinnue);
        // The second argument of navigateTo is null, so AddAddressFragment opens with no extra
        // data from the cart.
        continueButton.setOnClickListener(v2 -> navigateTo(new AddAddressFragment(), null));

        // LoadingDialog.showLoading is called with the loading text before the cart request for user.id is started.
        LoadingDialog.showLoading(getActivity(), "Loading...");

        try {
            // user.id comes from the inherited user. If building or enqueuing the call throws, the
            // exception is printed and the inflated view is still returned.
            apiService.getCustomerCart(user.id).enqueue(new CategoryCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static ConstraintLayout getCartLayout(CartFragment fragment) {
        return fragment.cartLayout;
    }

    /**
     * Returns the same list it stores, so a caller can assign the list and keep using it in one
     * expression. The List type is raw, so element types are not checked.
     */
    public static List setCartItems(CartFragment fragment, List cartItems) {
        fragment.cartItems = cartItems;
        return cartItems;
    }

    public static ConstraintLayout getNoItemLayout(CartFragment fragment) {
        return fragment.noItemLayout;
    }

    public static List getCartItems(CartFragment fragment) {
        return fragment.cartItems;
    }

    public static RecyclerView getRecyclerView(CartFragment fragment) {
        return fragment.recyclerView;
    }

    public static LinearLayout getSaveForLaterLayout(CartFragment fragment) {
        return fragment.saveForLaterLayout;
    }
}
