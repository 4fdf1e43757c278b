/*
 * Sends a signed-in user to the first shop screen and manages the fragment back stack. onCreate
 * reads the stored customer JSON and, if there is none, hands off to MainActivity. Otherwise it
 * saves the name and email to static fields and preferences. It then picks a fragment from the
 * launch extras "type", "id" and "productmainid", passing ids on through static fields in
 * AppConstants and SearchFragment. The static fromDeepLink flag is set when a link chose the
 * screen, and it makes the next back press open SearchFragment instead of leaving.
 */
package com.telvoro.uandi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import app.model.Customer;
import app.shop.ui.CartFragment;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.ProductDetailFragment;
import app.shop.ui.ProductListFragment;
import app.shop.ui.SearchFragment;
import app.ui.AppConstants;
import app.ui.Utils;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class HomeActivity extends AppCompatActivity {

    /**
     * Reassigned in every onCreate, so it refers to the most recently created HomeActivity.
     */
    public static Context instance;
    public Intent launchIntent;
    public String type, productMainId, itemId;
    public static String userName = "", userEmail = "";
    public Customer user;
    public static boolean fromDeepLink;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Fabric.with(this,new Crashlytics());
        instance = this;
        launchIntent = getIntent();
        // The customer is kept as JSON under the key "user"; a null result means no one is signed
        // in.
        user = new Gson().fromJson(Utils.getString("user"), Customer.class);

        // With no stored customer, the login flow in MainActivity takes over. The return stops the
        // rest of setup from running on a finishing activity.
        if (user == null) {
            startActivity(new Intent(HomeActivity.this, MainActivity.class));
            finish();
            return;
        }

        // A plain launch with no "type" extra opens SearchFragment and clears the deep-link flag.
        if (launchIntent.getStringExtra("type") == null) {
            user = new Gson().fromJson(Utils.getString("user"), Customer.class);
            fromDeepLink = false;
            showFragment(new SearchFragment(), null);
        }

        if (user != null) {
            userName = user.name;
            userEmail = user.email;
        }
        // These keys let other screens read the current customer's name and email without parsing
        // the JSON again.
        Utils.putString("UserEmail", userEmail);
        Utils.putString("UserName", userName);
        if (launchIntent.getStringExtra("id") != null) {
            itemId = launchIntent.getStringExtra("id");
        }
        if (launchIntent.getStringExtra("productmainid") != null) {
            productMainId = launchIntent.getStringExtra("productmainid");
        }
        // Each known type shows its fragment and returns, and an unknown type falls through to
        // SearchFragment. Example: type "Product" with id "42" lowercases to "product" and matches
        // [0-9]+. It then sets AppConstants.productId to 42 and shows ProductDetailFragment.
        if (launchIntent.getStringExtra("type") != null) {
            type = launchIntent.getStringExtra("type").toLowerCase();

            if (type.equals("order")) {
                fromDeepLink = true;
                showFragment(new MyOrderFragment(), null);
                return;
            }

            if (type.equals("product") && itemId != null && itemId.matches("[0-9]+")) {
                fromDeepLink = true;
                Utils.putString("ProductMainId", productMainId);
                AppConstants.productId = Integer.valueOf(itemId);
                showFragment(new ProductDetailFragment(), null);
                return;
            }
            // A category link also fixes AppConstants.productTypeId at 5 before
            // ProductListFragment loads.
            if (type.equals("category") && itemId != null && itemId.matches("[0-9]+")) {
                fromDeepLink = true;
                AppConstants.categoryId = Integer.valueOf(itemId);
                AppConstants.productTypeId = 5;
                showFragment(new ProductListFragment(), null);
                return;
            }
            // An offer link needs no numeric id; itemId reaches ProductListFragment as the "Slug"
            // argument and can be null.
            if (type.equals("offer")) {
                SearchFragment.offerClicked = true;
                fromDeepLink = true;
                Fragment fragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Slug", itemId);
                fragment.setArguments(bundle);
                showFragment(fragment, null);
                return;
            }
            showFragment(new SearchFragment(), null);
        }
    }

    /**
     * First pops the newest back-stack entry with the same name (the tag, or the fragment's class
     * name if tag is null) and every entry above it. Reopening a screen therefore drops whatever
     * was stacked on top of it instead of adding a second copy.
     */
    public void showFragment(final Fragment fragment, String tag) {
        if (tag == null) {
            getSupportFragmentManager().popBackStack(fragment.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else {
            getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Slide animations for entering and leaving the container
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.container, fragment);
        if (tag == null)
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        else
            fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * From a deep-linked screen, back goes to SearchFragment once. On SearchFragment it closes the
     * activity. Anywhere else it pops normally, unless CartFragment.cartEmpty is set; then it
     * starts a fresh HomeActivity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        if (fromDeepLink) {
            showFragment(new SearchFragment(), null);

            fromDeepLink = false;
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchFragment) {
            finish();
        }else {
            if(!CartFragment.cartEmpty){
                super.onBackPressed();

            }else {
                Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
