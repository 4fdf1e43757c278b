/*
 * Base for the shop fragments. On creation each one gets its own API service and the signed-in
 * customer, and it inherits shared helpers for input checks, navigation, messages, the cart badge
 * and the keyboard. The customer is parsed from JSON stored under the "user" key, which the login
 * callback writes, so fragments created after login see the saved account. navigateTo and
 * showSnackbar are what the response callbacks call back into. Each of those two helpers, and
 * hideKeyboard, catches its own exceptions and prints them instead of passing them to the caller.
 */
package app.shop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.Customer;
import app.ui.BadgeDrawable;
import app.ui.Utils;

import com.google.android.material.snackbar.Snackbar;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.MainActivity;
import com.telvoro.uandi.R;

import java.util.regex.Pattern;

public class BaseFragment extends Fragment {

    /**
     * Built per fragment in onCreate, so subclasses can only enqueue requests on it once onCreate
     * has run.
     */
    public ApiService apiService;
    public Customer user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.apiService = ApiClient.create(ApiService.class);
        // Starts as an empty Customer so user is not left null, and is replaced only when the
        // saved "user" string is non-empty.
        this.user = new Customer();
        if (!Utils.getString("user").isEmpty()) {
            this.user = new Gson().fromJson(Utils.getString("user"), Customer.class);
        }
    }

    /**
     * Whole-string match: an optional 0 or 91 prefix, then ten digits starting with 6 to 9.
     * "919876543210" passes, "5876543210" fails on its first digit, and spaces or a plus sign
     * fail.
     */
    public boolean isValidMobile(String phone) {
        return Pattern.compile("(0|91)?[6-9][0-9]{9}").matcher(phone).matches();
    }

    /**
     * Empty or null input is rejected before the pattern runs.
     */
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The host must be MainActivity or HomeActivity. Any other host, or a detached fragment,
     * throws in the cast, and the navigation is skipped after the trace is printed.
     */
    public void navigateTo(Fragment fragment, String tag) {
        try {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFragment(fragment, tag);
            } else {
                ((HomeActivity) getActivity()).showFragment(fragment, tag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a view as well as an activity. The params cast expects FrameLayout params on the
     * snackbar view, and any failure leaves the message unshown.
     */
    public void showSnackbar(String value) {
        try {
            if (getActivity() != null) {
                Snackbar snackbar = Snackbar.make(getView(), value, Snackbar.LENGTH_LONG);
                View view = snackbar.getView();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                view.setLayoutParams(params);
                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
                TextView textView = view.findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                textView.setTextSize(12);
                // Font loading has its own try, so a font failure still lets the snackbar show.
                try {
                    Context context = getActivity();
                    // Restricted contexts cannot load resources, so no typeface is set there
                    textView.setTypeface(context.isRestricted() ? null
                            : ResourcesCompat.getFont(context, R.font.source_code_pro_medium));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu icon must be a LayerDrawable with an ic_group_count layer. A BadgeDrawable already
     * in that layer is reused and updated, otherwise a new one is made. A count of "0" hides the
     * badge, and any other string is shown as it is.
     */
    public void setCartBadge(Context context, String count, MenuItem item) {
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        BadgeDrawable badge;
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.count = count;
        badge.visible = !count.equalsIgnoreCase("0");
        badge.invalidateSelf();
        // mutate keeps this badge change out of the state that other uses of the same icon share.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
    }

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly. Failures, such as having no
     * view yet, are only printed.
     */
    public void hideKeyboard() {
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
