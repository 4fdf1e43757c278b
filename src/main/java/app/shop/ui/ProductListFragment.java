/*
 * Shows a product list whose source is chosen by static flags on SearchFragment, checked in this
 * order: offers, new arrivals, search, and otherwise the listing for the current product type and
 * category. Price bounds and sort come from shared fields in AppConstants, so the same filters
 * apply whichever source is used. A shimmer placeholder runs while the view is active. The cart
 * count is requested on creation and on every resume. Separate callback and listener classes do
 * the work on each result through the static accessors at the end.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.model.Product;
import app.ui.AppConstants;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvoro.uandi.R;

import java.util.List;

public class ProductListFragment extends BaseFragment {

    public MaterialButton sortButton;
    public RecyclerView productList;
    public RadioButton sortOne, sortTwo, sortThree, sortFour;
    public RadioGroup sortGroup;
    public Toolbar toolbar;
    public List<Product> products;
    /**
     * Static, so it is shared by all instances; it must be set before the view is created to
     * become the toolbar title.
     */
    public static String pageTitle;
    /**
     * Static and overwritten by each new view, so it always refers to the most recently created
     * list's layout.
     */
    public static ConstraintLayout layout;
    public String slug;
    public AlertDialog sortDialog;
    /**
     * Only changed through setHasProducts; nothing in this class reads or writes it otherwise.
     */
    public boolean hasProducts = false;
    /**
     * Upper price bound actually sent, worked out from AppConstants.maxPrice in fetchProducts.
     */
    public int maxPrice;
    public ShimmerFrameLayout shimmerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        layout = view.findViewById(R.id.layout);
        productList = view.findViewById(R.id.rvProductList);
        productList.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready so that scrolling back does not rebind them.
        productList.setItemViewCacheSize(20);
        TextView filterCount = view.findViewById(R.id.textViewFilterCount);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();

        FloatingActionButton fab = view.findViewById(R.id.fabFilter);
        fab.setOnClickListener(new BackToListClickListener(this));

        sortButton = view.findViewById(R.id.SortButton);
        // Builds a new sort dialog on each tap and pre-checks the option matching
        // AppConstants.sortIndex. Values 1 to 4 map to the four buttons, and any other value
        // leaves none checked.
        sortButton.setOnClickListener(v -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(R.layout.layout_sorting);
                sortDialog = builder.create();
                sortDialog.show();
                // The dialog's views exist only after show(), so these lookups must follow it.
                sortGroup = sortDialog.findViewById(R.id.radioGroupSort);
                sortOne = sortDialog.findViewById(R.id.rbOne);
                sortTwo = sortDialog.findViewById(R.id.rbTwo);
                sortThree = sortDialog.findViewById(R.id.rbThree);
                sortFour = sortDialog.findViewById(R.id.rbFour);
                if (AppConstants.sortIndex ==  1)
                    sortOne.setChecked(true);
                if (AppConstants.sortIndex ==  2)
                    sortTwo.setChecked(true);
                if (AppConstants.sortIndex ==  3)
                    sortThree.setChecked(true);
                if (AppConstants.sortIndex ==  4)
                    sortFour.setChecked(true);
                // Attached after the pre-check so that restoring the saved choice does not count
                // as a new selection.
                sortGroup.setOnCheckedChangeListener(new SortOptionListener(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        try {
            toolbar = view.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.backarrow);
            if (pageTitle != null)
                toolbar.setTitle(pageTitle);
            toolbar.inflateMenu(R.menu.menu);
            // The shared menu is trimmed for this screen: the notification item is hidden and the
            // grid item is shown.
            toolbar.getMenu().findItem(R.id.notification).setVisible(false);
            toolbar.getMenu().findItem(R.id.grid).setVisible(true);
            toolbar.setNavigationOnClickListener(new HomeBackClickListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadCartCount();
        toolbar.setOnMenuItemClickListener(new ProductMenuListener(this));

        // The price filter is counted only when the slider differs from 0 to 5500. With two other
        // filters selected and the default range, the badge shows 2.
        if (AppConstants.sliderMin == 0 && AppConstants.sliderMax == 5500)
            AppConstants.priceFilterCount = 0;
        int count = AppConstants.priceFilterCount + AppConstants.selectedCount;
        // With no filters the count view is left as the layout defines it.
        if(count != 0) {
            filterCount.setText(String.valueOf(count));
            filterCount.setVisibility(View.VISIBLE);
        }

        fetchProducts();

        return view;
    }

    public final void fetchProducts() {
        try {
            if (getArguments() != null) {
                // The "Slug" argument is used by the offer and new-arrival requests.
                this.slug = getArguments().getString("Slug");
            }
            this.maxPrice = AppConstants.maxPrice;
            // A 5500 bound is sent as 0; any other value is sent unchanged.
            if (this.maxPrice == 5500) {
                this.maxPrice = 0;
            }
            // Only the first flag that is set is used, and each branch returns, so exactly one
            // request is started per call. Offers also show the static layout.
            if (SearchFragment.offerClicked) {
                try {
                    layout.setVisibility(View.VISIBLE);
                    this.apiService.getOfferProducts(this.slug, Integer.valueOf(this.user.id), String.valueOf(AppConstants.minPrice), String.valueOf(this.maxPrice), AppConstants.sort)
                            .enqueue(new ProductListCallback2(this));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } else if (SearchFragment.newArrivalClicked) {
                try {
                    // New arrivals and search send null where offers send AppConstants.sort.
                    this.apiService.getNewArrivalsById(this.slug, Integer.valueOf(this.user.id), String.valueOf(AppConstants.minPrice), String.valueOf(this.maxPrice), null)
                            .enqueue(new ProductListRefreshCallback(this));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } else if (SearchFragment.searchSubmitted) {
                try {
                    // Searches for SearchFragment.searchQuery with the same price bounds.
                    this.apiService.searchProducts(SearchFragment.searchQuery, Integer.valueOf(this.user.id), String.valueOf(AppConstants.minPrice), String.valueOf(this.maxPrice), null)
                            .enqueue(new ProductListFallbackCallback(this));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
              try {
                  // With no flag set the static layout is shown only for product type 5. The
                  // request uses sortIndex rather than the sort string.
                  if (AppConstants.productTypeId == 5)
                      layout.setVisibility(View.VISIBLE);
                  else
                      layout.setVisibility(View.GONE);
                  this.apiService.getProducts(Integer.valueOf(AppConstants.productTypeId), Integer.valueOf(AppConstants.categoryId), Integer
                          .valueOf(AppConstants.minPrice), Integer.valueOf(this.maxPrice), null, null, this.user.id, Integer.valueOf(AppConstants.sortIndex)).enqueue(new ProductListCallback3(this));
                  return;
              } catch (Exception ex) {
                  ex.printStackTrace();
                  return;
              }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadCartCount() {
        try {
            this.apiService.getCustomerCart(this.user.id).enqueue(new CartCountCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation stopped in onPause and refreshes the cart count, so
        // the badge is current after returning to this screen.
        this.shimmerView.startShimmer();
        loadCartCount();
    }

    @Override
    public void onPause() {
        this.shimmerView.stopShimmer();
        super.onPause();
    }

    /**
     * Static accessors that let the separate callback and listener classes read and update this
     * fragment's fields.
     */
    public static RecyclerView getProductList(ProductListFragment fragment) {
        return fragment.productList;
    }

    public static List<Product> getProducts(ProductListFragment fragment) {
        return fragment.products;
    }

    public static void setProducts(ProductListFragment fragment, List<Product> products) {
        fragment.products = products;
    }

    public static ShimmerFrameLayout getShimmerView(ProductListFragment fragment) {
        return fragment.shimmerView;
    }

    public static boolean hasProducts(ProductListFragment fragment) {
        return fragment.hasProducts;
    }

    public static void setHasProducts(ProductListFragment fragment, boolean hasProducts) {
        fragment.hasProducts = hasProducts;
    }

    public static Toolbar getToolbar(ProductListFragment fragment) {
        return fragment.toolbar;
    }

    public static AlertDialog getSortDialog(ProductListFragment fragment) {
        return fragment.sortDialog;
    }

    /**
     * Repeats fetchProducts, so any current AppConstants filters and SearchFragment flags decide
     * the new request.
     */
    public static void reloadProducts(ProductListFragment fragment) {
        fragment.fetchProducts();
    }

}
