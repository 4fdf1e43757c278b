/*
 * Builds the shop's home screen. It inflates the home layout, resets shared static navigation
 * flags, and sets up the toolbar, a side drawer and a search box with suggestions. It then queues
 * requests for categories, banners, offers, four product groups, new arrivals and deals, each with
 * a callback object that gets this fragment and fills the screen through the getters, setters and
 * static accessors at the end. Taps on offers, the new-arrival image, the view-more links and
 * search submits pass a title, slug or query to ProductListFragment through static fields, some
 * also through arguments, before navigating. A deal countdown runs from millisLeft, is shown as
 * hh:mm:ss and is saved to preferences in onStop, while onResume refreshes the cart count and
 * clears price-filter state.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Customer;
import app.model.Product;
import app.ui.ActivityOpenListener;
import app.ui.AppConstants;
import app.ui.MenuItemClickListener;
import app.ui.Utils;
import app.ui.adapters.SearchSuggestionAdapter;

import androidx.fragment.app.Fragment;
import app.shop.ui.dialog.LoadingDialog;

import com.google.gson.Gson;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

public class SearchFragment extends BaseFragment {
    /**
     * Held for other code; in this class only the getter and setter touch it.
     */
    public List<Product> homeProducts;
    public RecyclerView categoryList;
    public LoopingViewPager bannerPager;
    public CircleIndicator indicator;
    public RecyclerView bestSellerList;
    public RecyclerView newProductList;
    public RecyclerView popularList;
    public RecyclerView featuredList;
    public AppCompatTextView bestSellerTitle;
    public AppCompatTextView viewMoreBestSeller;
    public AppCompatTextView newProductTitle;
    public AppCompatTextView viewMoreNewProduct;
    public AppCompatTextView popularTitle;
    public AppCompatTextView viewMorePopular;
    public AppCompatTextView featuredTitle;
    public AppCompatTextView viewMoreFeatured;
    /**
     * The offer slugs and titles are filled through the setOfferSlug and setOfferTitle setters and
     * read only when an offer image is tapped. Until set they are null, so a tap that comes first
     * passes a null slug and a null page title on.
     */
    public String offerSlug1;
    public String offerSlug2;
    public String offerSlug3;
    public String offerSlug4;
    public String offerTitle1Text;
    public String offerTitle2Text;
    public String offerTitle3Text;
    public String offerTitle4Text;
    /**
     * Set through the static setNewArrivalSlug and null until then; the new-arrival tap passes
     * whatever it holds at that moment.
     */
    public String newArrivalSlug;
    public SearchSuggestionAdapter suggestionAdapter;
    public MenuItem cartItem;
    public Handler handler;
    /**
     * Static, so the value is shared by every instance and outlives this fragment's view. It is
     * set on a search submit and reset to false and an empty string each time the view is built.
     */
    public static boolean searchSubmitted;
    public static String searchQuery;

    /**
     * Set by an offer tap. selectedSlug is also set by the new-arrival tap.
     */
    public static boolean offerClicked;
    public static String selectedSlug;

    public static boolean newArrivalClicked;

    /**
     * The drawer last built. It wraps its activity's content, so a home view rebuilt in that
     * activity hooks its toolbar to it instead of wrapping the content in another drawer.
     */
    public static Drawer drawer;

    /**
     * Null until startCountDown runs, which is why onStop checks it before cancelling.
     */
    public CountDownTimer countDownTimer;
    /**
     * Starts at 0 and is overwritten on every tick. A value given through setMillisLeft sets the
     * countdown length only if it arrives before startCountDown reads it.
     */
    public long millisLeft = 0;
    public boolean timerRunning;

    public AppCompatAutoCompleteTextView searchView;
    /**
     * Replaced by a fresh empty list on each loadSuggestions call, so any holder of the old list
     * keeps the old contents.
     */
    public List<String> searchSuggestions;

    public RecyclerView dotdList;
    public AppCompatTextView dealOfDayText;
    public AppCompatTextView dotdTimerText;

    public AppCompatTextView titleText;
    public AppCompatTextView descriptionText;
    public AppCompatImageView offer1Image;
    public AppCompatImageView offer2Image;
    public AppCompatImageView offer3Image;
    public AppCompatImageView offer4Image;
    public AppCompatImageView newArrivalImage;
    public List<Product> searchResults;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, fixed when
     * startCountDown runs. For example, a start at 1,000,000 with millisLeft 60,000 gives
     * 1,060,000.
     */
    public long endTime;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        LoadingDialog.hideLoading();
        // Each rebuild of the view resets the shared statics that the tap handlers below set, plus
        // sort, deep-link and cart flags in other classes. A flag set by an earlier tap reads
        // false again until the next tap.
        offerClicked = false;
        selectedSlug = "";
        newArrivalClicked = false;
        searchSubmitted = false;
        searchQuery = "";
        AppConstants.sortIndex = 0;
        AppConstants.sort = null;
        HomeActivity.fromDeepLink = false;
        CartFragment.cartEmpty = false;

        // onResume sends this same request again, so the cart count is asked for whenever the view
        // is built and whenever the screen comes back.
        loadCartCount();

        Customer customer = new Gson().fromJson(Utils.getString("user"), Customer.class);

        bestSellerTitle = view.findViewById(R.id.textviewbestSeller);
        viewMoreBestSeller = view.findViewById(R.id.textviewViewMore);
        dotdTimerText = view.findViewById(R.id.textviewDOTDTimer);
        dealOfDayText = view.findViewById(R.id.textviewDealOfDay);
        newProductTitle = view.findViewById(R.id.textviewNewProduct);
        viewMoreNewProduct = view.findViewById(R.id.textviewViewMorenewProduct);
        popularTitle = view.findViewById(R.id.textviewPoppularProduct);
        featuredTitle = view.findViewById(R.id.textviewfeaturedProduct);
        titleText = view.findViewById(R.id.text);
        descriptionText = view.findViewById(R.id.description);
        newArrivalImage = view.findViewById(R.id.imageNewArrival);
        // The type and page title are statics, so they are written before navigateTo creates the
        // list screen. The three view-more lambdas differ only in the type number and title
        // string.
        viewMoreNewProduct.setOnClickListener(v -> {
            AppConstants.productTypeId = 2;
            ProductListFragment.pageTitle = getString(R.string.new_product);
            navigateTo(new ProductListFragment(),null);
        });
        // The best-seller link uses a separate listener object that is given this fragment, in
        // place of a lambda like the other three.
        viewMoreBestSeller.setOnClickListener(new BestSellerClickListener(this));
        viewMorePopular = view.findViewById(R.id.textviewViewMorePoppularProduct);
        viewMorePopular.setOnClickListener(v -> {
            ProductListFragment.pageTitle = getString(R.string.popular_product);
            AppConstants.productTypeId = 3;
            navigateTo(new ProductListFragment(),null);
        });

        viewMoreFeatured = view.findViewById(R.id.textviewViewMoreFeaturedProduct);
        viewMoreFeatured.setOnClickListener(v -> {
            ProductListFragment.pageTitle = getString(R.string.featured_product);
            AppConstants.productTypeId = 4;
            navigateTo(new ProductListFragment(),null);
        });

        offer1Image = view.findViewById(R.id.imageViewOffer1);
        offer2Image = view.findViewById(R.id.imageViewOffer2);
        offer3Image = view.findViewById(R.id.imageViewOffer3);
        offer4Image = view.findViewById(R.id.imageViewOffer4);


        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        toolbar.setNavigationIcon(R.drawable.menu);
        // The menu is inflated before findItem. Without it the lookup finds nothing and cartItem
        // stays null.
        toolbar.inflateMenu(R.menu.menu);
        cartItem = toolbar.getMenu().findItem(R.id.cart);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        Activity activity = getActivity();

        // Any exception while building the header or drawer is printed and skipped, so the screen
        // still appears, just without a working drawer.
        try {

            // drawer items
            PrimaryDrawerItem homeItem = new PrimaryDrawerItem();
            // These long values (0 to 6, then 10 for Support) and the 7 to 9 on the rows below do
            // not follow the row order in the array further down. Support sits before 7, 8 and 9 in
            // that array.
            homeItem.withIdentifier(0L);
            homeItem.withName("Home");
            homeItem.withIcon(R.drawable.home);
            // With selectable off, no row stays highlighted after it is tapped.
            homeItem.withSelectable(false);

            PrimaryDrawerItem accessoriesItem = new PrimaryDrawerItem();
            accessoriesItem.withIdentifier(1L);
            accessoriesItem.withName("Mobile Accessories");
            accessoriesItem.withIcon(R.drawable.mobile);
            accessoriesItem.withSelectable(false);

            PrimaryDrawerItem ordersItem = new PrimaryDrawerItem();
            ordersItem.withIdentifier(2L);
            ordersItem.withName("My Order");
            ordersItem.withIcon(R.drawable.order);
            ordersItem.withSelectable(false);

            PrimaryDrawerItem myCartItem = new PrimaryDrawerItem();
            myCartItem.withIdentifier(3L);
            myCartItem.withName("My Cart");
            myCartItem.withIcon(R.drawable.cart);
            myCartItem.withSelectable(false);

            PrimaryDrawerItem wishlistItem = new PrimaryDrawerItem();
            wishlistItem.withIdentifier(4L);
            wishlistItem.withName("My Wishlist");
            wishlistItem.withIcon(R.drawable.heart);
            wishlistItem.withSelectable(false);

            PrimaryDrawerItem accountItem = new PrimaryDrawerItem();
            accountItem.withIdentifier(5L);
            accountItem.withName("My Account");
            accountItem.withIcon(R.drawable.account);
            accountItem.withSelectable(false);

            PrimaryDrawerItem notificationsItem = new PrimaryDrawerItem();
            notificationsItem.withIdentifier(6L);
            notificationsItem.withName("Notifications");
            notificationsItem.withIcon(R.drawable.notification);
            notificationsItem.withSelectable(false);

            PrimaryDrawerItem supportItem = new PrimaryDrawerItem();
            supportItem.withIdentifier(10L);
            supportItem.withName("Support");
            supportItem.withIcon(R.drawable.support);
            supportItem.withSelectable(false);


            SecondaryDrawerItem whatsAppItem = new SecondaryDrawerItem();
            whatsAppItem.withIdentifier(7L);
            whatsAppItem.withName("7293939318");
            whatsAppItem.withIcon(R.drawable.whatsapp);
            whatsAppItem.withSelectable(false);

            SecondaryDrawerItem phoneItem = new SecondaryDrawerItem();
            phoneItem.withIdentifier(8L);
            phoneItem.withName("1800-102-9960");
            phoneItem.withIcon(R.drawable.phone);
            phoneItem.withSelectable(false);

            SecondaryDrawerItem logoutItem = new SecondaryDrawerItem();
            logoutItem.withIdentifier(9L);
            logoutItem.withName("Logout");
            logoutItem.withSelectable(false);

            // account header showing the app name and the user's name
            AccountHeaderBuilder headerBuilder = new AccountHeaderBuilder();
            // The header shows one profile whose second line is the stored UserName value. With
            // the selection list off for a single profile, no profile switcher opens, and a tap on
            // the profile image goes to ActivityOpenListener.
            headerBuilder.withActivity(activity);
            ProfileDrawerItem profile = new ProfileDrawerItem();
            profile.withName("U&I - Born To Win");
            profile.withEmail(Utils.getString("UserName"));
            profile.withIcon(R.drawable.app_icon);
            headerBuilder.addProfiles(profile);
            headerBuilder.withSelectionListEnabledForSingleProfile(false);
            headerBuilder.withOnAccountHeaderProfileImageListener(new ActivityOpenListener(activity));
            headerBuilder.withCompactStyle(true);
            headerBuilder.withHeaderBackground(R.color.colorPrimaryDark);
            headerBuilder.withTextColor(activity.getResources().getColor(R.color.textIcon));
            AccountHeader header = headerBuilder.build();

            // drawer attached to the content view and the toolbar
            DrawerBuilder drawerBuilder = new DrawerBuilder();
            // The builder ties the drawer's toggle to this toolbar and the header built above. It
            // is built only in the branch below where no drawer can be reused.
            drawerBuilder.withActivity(activity);
            drawerBuilder.withToolbar(toolbar);
            drawerBuilder.withAccountHeader(header);

            SectionDrawerItem supportSection = new SectionDrawerItem();
            supportSection.withName("Support - 24/7");

            // The array order is the on-screen order: Home, a divider, six primary rows, the
            // support section header, Support, the two secondary rows, another divider and Logout.
            IDrawerItem[] drawerItems = new IDrawerItem[]{
                    homeItem,
                    new DividerDrawerItem(),
                    accessoriesItem,
                    ordersItem,
                    myCartItem,
                    wishlistItem,
                    accountItem,
                    notificationsItem,
                    supportSection,
                    supportItem,
                    whatsAppItem,
                    phoneItem,
                    new DividerDrawerItem(),
                    logoutItem
            };
            drawerBuilder.addDrawerItems(drawerItems);
            // -1 matches no row identifier, so no row starts out selected.
            drawerBuilder.withSelectedItem(-1L);
            Drawer result;
            // A drawer is reused only when it belongs to this same activity; a drawer from another
            // activity is replaced by a new build. A reused drawer keeps its existing header and
            // rows, so changes to the items above show only when a drawer is newly built.
            if (drawer != null && drawer.getDrawerLayout().getContext() == activity) {
                result = drawer;
                // The old toggle stops listening to the layout first. setToolbar with true then
                // makes a new toggle for the new toolbar, so the layout no longer reports to a
                // toggle tied to a discarded toolbar.
                result.getDrawerLayout().removeDrawerListener(result.getActionBarDrawerToggle());
                result.setToolbar(activity, toolbar, true);
            } else {
                result = drawerBuilder.build();
            }
            // Stored in both branches so the next rebuild in this activity finds it.
            drawer = result;

            // listen for drawer item clicks
            result.setOnDrawerItemClickListener(new MenuItemClickListener(activity, result));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The lookup and listener setup share one try, so a failure here is printed and the
            // screen carries on without search handling.
            searchView = view.findViewById(R.id.searchView);

            // Handling soft keyboard search button
            searchView.setOnEditorActionListener((v, actionId, event) -> {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard();

                    // Rejects an empty box and any text that starts with a space. " shoes" shows
                    // the toast, while "shoes " and "a b" go through.
                    if (searchView.getText().toString().startsWith(" ") || searchView.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Something!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The query and page title are read before the box is cleared below;
                        // clearing first would send an empty string to the list screen.
                        searchSubmitted = true;
                        ProductListFragment.pageTitle = searchView.getText().toString();
                        searchQuery = searchView.getText().toString();
                        navigateTo(new ProductListFragment(),null);
                        searchView.getText().clear();
                    }
                }
                // Returning true for every action id consumes all editor actions from this box,
                // not only the search action.
                return true;
            });

            suggestionAdapter =
                    new SearchSuggestionAdapter(getActivity(), R.layout.list_item_search_suggestion);
            // Suggestions drop down only once at least two characters are typed.
            searchView.setThreshold(2);
            searchView.setAdapter(suggestionAdapter);
            // Picking a suggestion goes to ProductItemClickListener, which is given this fragment.
            searchView.setOnItemClickListener(new ProductItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached after the adapter is in place, with this fragment handed to the watcher.
        searchView.addTextChangedListener(new SearchTextWatcher(this));

        // A Handler built without a looper argument binds to the calling thread's looper, here the
        // main thread that runs onCreateView. Its messages go to SearchDebounceCallback, which
        // holds this fragment.
        handler = new Handler(new SearchDebounceCallback(this));

        categoryList = view.findViewById(R.id.recyclerViewCategory);
        try {
            // The loading dialog is shown before the category request, and each of the four
            // product requests below shows it again.
            LoadingDialog.showLoading(getActivity(),"Loading...");
            apiService.getCategories()
                    .enqueue(new CategoryCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        bestSellerList = view.findViewById(R.id.recyclerViewBestSeller);
        newProductList = view.findViewById(R.id.recyclerViewNewProduct);
        popularList = view.findViewById(R.id.recyclerViewPoppularProduct);
        featuredList = view.findViewById(R.id.recyclerViewfeaturedProduct);
        dotdList = view.findViewById(R.id.recyclerViewDOTD);

        try {
            apiService.getBanners()
                    .enqueue(new HomeTabsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            apiService.getOffers()
                    .enqueue(new HomeBannerCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LoadingDialog.showLoading(getActivity(),"Loading...");
            // The four product requests each set AppConstants.productTypeId before their call, using 1
            // best seller, 2 new, 3 popular and 4 featured. The static is left at 4 when this
            // method returns, which is why each view-more handler sets it again before navigating.
            AppConstants.productTypeId = 1;
            // Only the type, the user's id and a trailing 0 carry values; the five middle
            // arguments are null.
            apiService.getProducts(AppConstants.productTypeId, null, null, null, null, null, user.id, 0)
                    .enqueue(new BestSellerCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LoadingDialog.showLoading(getActivity(),"Loading...");
            AppConstants.productTypeId = 2;
            apiService.getProducts(AppConstants.productTypeId, null, null, null, null, null, user.id, 0)
                    .enqueue(new NewProductCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LoadingDialog.showLoading(getActivity(),"Loading...");
            AppConstants.productTypeId = 3;
            apiService.getProducts(AppConstants.productTypeId, null, null, null, null, null, user.id, 0)
                    .enqueue(new PopularProductCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LoadingDialog.showLoading(getActivity(),"Loading...");
            AppConstants.productTypeId = 4;
            apiService.getProducts(AppConstants.productTypeId, null, null, null, null, null, user.id, 0)
                    .enqueue(new FeaturedProductCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            apiService.getNewArrivals()
                    .enqueue(new NewArrivalCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Like the product and cart requests, the deal request reads user.id, so it needs a
            // user on the base fragment.
            apiService.getDeals(user.id)
                    .enqueue(new BannerCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        bannerPager = view.findViewById(R.id.viewPagerBanner);
        indicator = view.findViewById(R.id.indicator);

        // Started after the requests are queued, with whatever millisLeft holds at this point,
        // which is 0 unless setMillisLeft ran first.
        startCountDown();

        // The slug and title are read at tap time, not when the handler is set, so a slug set
        // after this line is still used.
        newArrivalImage.setOnClickListener(v -> {
            newArrivalClicked = true;
            // The slug is handed over twice, in the static selectedSlug and as the "Slug"
            // argument, so keep the two in step.
            selectedSlug = newArrivalSlug;
            ProductListFragment.pageTitle = "New Arrival";
            Fragment productListFragment = new ProductListFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("Slug", newArrivalSlug);
            productListFragment.setArguments(dataBundle);
            navigateTo(productListFragment,null);
        });

        // The four offer handlers differ only in which slug and title pair they read; each also
        // sets offerClicked before navigating.
        offer1Image.setOnClickListener(v -> {
            offerClicked = true;
            selectedSlug = offerSlug1;
            ProductListFragment.pageTitle = offerTitle1Text;
            Fragment productListFragment = new ProductListFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("Slug", offerSlug1);
            productListFragment.setArguments(dataBundle);
            navigateTo(productListFragment,null);
        });

        offer2Image.setOnClickListener(v -> {
            offerClicked = true;
            selectedSlug = offerSlug2;
            ProductListFragment.pageTitle = offerTitle2Text;
            Fragment productListFragment = new ProductListFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("Slug", offerSlug2);
            productListFragment.setArguments(dataBundle);
            navigateTo(productListFragment,null);
        });

        offer3Image.setOnClickListener(v -> {
            offerClicked = true;
            selectedSlug = offerSlug3;
            ProductListFragment.pageTitle = offerTitle3Text;
            Fragment productListFragment = new ProductListFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("Slug", offerSlug3);
            productListFragment.setArguments(dataBundle);
            navigateTo(productListFragment,null);
        });

        offer4Image.setOnClickListener(v -> {
            offerClicked = true;
            selectedSlug = offerSlug4;
            ProductListFragment.pageTitle = offerTitle4Text;
            Fragment productListFragment = new ProductListFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("Slug", offerSlug4);
            productListFragment.setArguments(dataBundle);
            navigateTo(productListFragment,null);
        });

        // All requests above are only queued, so the returned view is shown before any of their
        // results arrive.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // marks the lifecycle callback as having reached the base implementation
        super.onPause();
        // Auto-scroll stops while the fragment is out of the foreground and starts again in
        // onResume.
        bannerPager.pauseAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart count each time the screen comes back into view.
        loadCartCount();
        bannerPager.resumeAutoScroll();
        // Removing minValue and maxValue from the default preferences, along with the counter
        // resets below, clears those values each time onResume runs.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("minValue").apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("maxValue").apply();
        AppConstants.maxPrice = 0;
        AppConstants.minPrice = 0;
        AppConstants.priceFilterCount = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Save offer Timer Details
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // All three values are written together with one apply, which updates memory at once and
        // writes to disk in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft", millisLeft);
        editor.putBoolean("timerRunning", timerRunning);
        editor.putLong("endTime", endTime);
        editor.apply();
        // Cancelling stops further ticks, so millisLeft keeps the value just saved.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Runs a countdown of millisLeft with one tick per second, and each tick redraws the timer
     * text. If millisLeft is 0 or less, start() calls onFinish at once and no tick runs, so the
     * timer text keeps what the layout set.
     */
    public final void startCountDown() {

        try {
            endTime = System.currentTimeMillis() + millisLeft;
            countDownTimer = new CountDownTimer(millisLeft, 1000) {
                public void onTick(long millisUntilFinished) {

                    // The remaining time is stored on every one-second tick so that onStop can
                    // persist the latest value.
                    millisLeft = millisUntilFinished;
                    updateTimerText();
                }

                public void onFinish() {
                    //It runs when the timer will finish.
                }
            }.start();
            timerRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTimerText() {
        // Hours are not wrapped at 24, and %02d sets only a minimum width. For example, 3,725,000
        // ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01:02:05",
        // while 90,000,000 ms shows "25:00:00".
        String timeFormatted = String.format("%02d:%02d:%02d"
                , TimeUnit.MILLISECONDS.toHours(millisLeft)
                , TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft))
                , TimeUnit.MILLISECONDS.toSeconds(millisLeft) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft))
        );
        dotdTimerText.setText(timeFormatted);
    }

    /**
     * Called when the view is built and on every resume. A failure to queue the request is printed
     * and ignored, so the cart count is simply not refreshed.
     */
    public final void loadCartCount() {
        try {
            apiService.getCustomerCart(user.id)
                    .enqueue(new SearchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh, empty suggestion list before sending the query, so the callback given this
     * fragment fills the new list and not the previous one.
     */
    public final void loadSuggestions(String query) {

        try {

            searchSuggestions = new ArrayList<>();
            apiService.searchHomePage(query)
                .enqueue(new SearchResultsCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Product> getHomeProducts() {
        return homeProducts;
    }

    public void setHomeProducts(List<Product> homeProducts) {
        this.homeProducts = homeProducts;
    }

    public RecyclerView getCategoryList() {
        return categoryList;
    }

    public LoopingViewPager getBannerPager() {
        return bannerPager;
    }

    public CircleIndicator getIndicator() {
        return indicator;
    }

    public RecyclerView getBestSellerList() {
        return bestSellerList;
    }

    public AppCompatTextView getBestSellerTitle() {
        return bestSellerTitle;
    }

    public AppCompatTextView getViewMoreBestSeller() {
        return viewMoreBestSeller;
    }

    public RecyclerView getNewProductList() {
        return newProductList;
    }

    public AppCompatTextView getNewProductTitle() {
        return newProductTitle;
    }

    public AppCompatTextView getViewMoreNewProduct() {
        return viewMoreNewProduct;
    }

    public RecyclerView getPopularList() {
        return popularList;
    }

    public AppCompatTextView getPopularTitle() {
        return popularTitle;
    }

    public AppCompatTextView getViewMorePopular() {
        return viewMorePopular;
    }

    public RecyclerView getFeaturedList() {
        return featuredList;
    }

    public AppCompatTextView getFeaturedTitle() {
        return featuredTitle;
    }

    public AppCompatTextView getViewMoreFeatured() {
        return viewMoreFeatured;
    }

    public AppCompatImageView getOffer1Image() {
        return offer1Image;
    }

    public AppCompatImageView getOffer2Image() {
        return offer2Image;
    }

    public AppCompatImageView getOffer3Image() {
        return offer3Image;
    }

    public AppCompatImageView getOffer4Image() {
        return offer4Image;
    }

    public void setOfferSlug1(String offerSlug1) {
        this.offerSlug1 = offerSlug1;
    }

    public void setOfferSlug2(String offerSlug2) {
        this.offerSlug2 = offerSlug2;
    }

    public void setOfferSlug3(String offerSlug3) {
        this.offerSlug3 = offerSlug3;
    }

    public void setOfferSlug4(String offerSlug4) {
        this.offerSlug4 = offerSlug4;
    }

    public void setOfferTitle1(String offerTitle1Text) {
        this.offerTitle1Text = offerTitle1Text;
    }

    public void setOfferTitle2(String offerTitle2Text) {
        this.offerTitle2Text = offerTitle2Text;
    }

    public void setOfferTitle3(String offerTitle3Text) {
        this.offerTitle3Text = offerTitle3Text;
    }

    public void setOfferTitle4(String offerTitle4Text) {
        this.offerTitle4Text = offerTitle4Text;
    }

    public List<Product> getSearchResults() {
        return searchResults;
    }

    public void setMillisLeft(long millisLeft) {
        // Setting this while the timer runs does not change the timer's length; the next tick
        // overwrites it.
        this.millisLeft = millisLeft;
    }

    public void setTimerRunning(boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    /**
     * Keeps the deal's length, as the server sent it, in the app preferences.
     */
    public static void storeDealMillis(long millis) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so the value is readable right after this call.
        Utils.getPreferences().edit().putLong("dealMillis", millis).apply();
    }

    public static AppCompatTextView getDealOfDayText(SearchFragment fragment) {
        // These static accessors read or write fields of the given fragment instance; passing null
        // throws NullPointerException.
        return fragment.dealOfDayText;
    }

    public static AppCompatTextView getDotdTimerText(SearchFragment fragment) {
        return fragment.dotdTimerText;
    }

    public static RecyclerView getDotdList(SearchFragment fragment) {
        return fragment.dotdList;
    }

    public static AppCompatTextView getTitleText(SearchFragment fragment) {
        return fragment.titleText;
    }

    public static AppCompatTextView getDescriptionText(SearchFragment fragment) {
        return fragment.descriptionText;
    }

    public static AppCompatImageView getNewArrivalImage(SearchFragment fragment) {
        return fragment.newArrivalImage;
    }

    public static void setNewArrivalSlug(SearchFragment fragment, String newArrivalSlug) {
        // Takes effect on the next new-arrival tap, since the tap handler reads this field when it
        // runs.
        fragment.newArrivalSlug = newArrivalSlug;
    }

    public static MenuItem getCartItem(SearchFragment fragment) {
        return fragment.cartItem;
    }

    public static AppCompatAutoCompleteTextView getSearchView(SearchFragment fragment) {
        return fragment.searchView;
    }

    public static void setSearchResults(SearchFragment fragment, List<Product> searchResults) {
        // Replaces the list the getter returns; the same list object is stored as given.
        fragment.searchResults = searchResults;
    }

    public static List<String> getSearchSuggestions(SearchFragment fragment) {
        return fragment.searchSuggestions;
    }

    public static SearchSuggestionAdapter getSuggestionAdapter(SearchFragment fragment) {
        return fragment.suggestionAdapter;
    }
}
