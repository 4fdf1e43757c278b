/*
 * Runs the checkout screen. It requests the customer's cart into CartCallback, offers coupon
 * lookup and application, and places the order with the chosen address, payment method and coupon.
 * Prices, coupon state and several views are static fields, so callbacks reach them through the
 * static helpers at the bottom, and each new instance overwrites what an earlier one left.
 * recalculateTotal combines subtotal, deliveryCharge and AppConstants.couponDiscount into total.
 * The continue button places an order only after subtotal and deliveryCharge are both non-null.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AddressInfo;
import app.model.CartItem;
import app.ui.AppConstants;

import app.shop.ui.dialog.LoadingDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

import java.util.List;

@SuppressLint({ "SetTextI18n" })
public class DeliveryFragment extends BaseFragment {

    public AddressInfo address;
    public RecyclerView itemsRecycler;

    // Sent unchanged with placeOrder unless setPaymentMethod replaces it, for example from the
    // RadioGroup listener.
    public String paymentMethod = "CashOnDelivery";
    // Static, so a value here outlives the fragment; when non-null it is copied into couponInput
    // each time the view is created.
    public static String savedCoupon;
    public static String couponName;
    public static String orderId;
    public Bundle orderBundle;
    // Written only by recalculateTotal, as subtotal plus deliveryCharge minus the coupon discount.
    public static float total;

    public Toolbar toolbar;
    public TextInputLayout emailLayout;
    public static TextInputEditText couponInput;
    public static AppCompatTextView finalPriceView, priceValueView, deliveryPriceView, totalPriceView, couponValueView;
    public static MaterialButton continueButton, applyCouponButton;
    public static AppCompatTextView viewCouponButton;
    // Both stay null until loaded. The continue button unboxes them, so a null here makes it show
    // the snackbar instead of placing an order.
    public static Integer subtotal, deliveryCharge;
    // Passed to placeOrder; an empty coupon field resets it to null.
    public static Integer couponId;
    // Sent to placeOrder as the discount; an empty coupon field resets it to 0.
    public static float discount;

    public TextInputEditText emailInput;
    public Context context;
    public List<CartItem> cartItems;
    public RadioGroup paymentOptions;

    public String email;
    public Boolean emailRequired = false;

    public DeliveryFragment() {
        // Required empty public constructor
    }

    // The address is used for both the order bundle and the placeOrder arguments, and is passed on
    // to the coupon list screen.
    public DeliveryFragment(AddressInfo address) {
        this.address = address;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A nonzero couponDiscount is shown as the coupon amount and is subtracted in
        // recalculateTotal. Zero clears the coupon input instead.
        if (AppConstants.couponDiscount != 0) {
            couponValueView.setText("Rs." + AppConstants.couponDiscount);
        } else
            couponInput.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);

        itemsRecycler = view.findViewById(R.id.recyclerViewItems);
        continueButton = view.findViewById(R.id.btnContinnue);
        finalPriceView = view.findViewById(R.id.FinalPrice);
        priceValueView = view.findViewById(R.id.tvPriceValue);
        deliveryPriceView = view.findViewById(R.id.tvDeliveryPriceValue);
        totalPriceView = view.findViewById(R.id.tvTotalPriceValue);
        paymentOptions = view.findViewById(R.id.radioGroupPaymentsOption);
        context = getActivity();

        AppCompatTextView couponCodeView = view.findViewById(R.id.tvCouponCode);
        couponValueView = view.findViewById(R.id.tvCouponCodeValue);
        couponInput = view.findViewById(R.id.editTextCoupon);
        applyCouponButton = view.findViewById(R.id.btnApplyCoupon);
        viewCouponButton = view.findViewById(R.id.tvViewCouponCode);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Delivery");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        emailLayout = view.findViewById(R.id.textInputEmail);
        emailInput = view.findViewById(R.id.editTextEmail);

        // Cleared before each cart request, so values left by an earlier instance cannot let an
        // order through before this cart's prices arrive.
        subtotal = null;
        deliveryCharge = null;
        try {
            apiService.getCustomerCart(user.id)
                    .enqueue(new CartCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        continueButton.setOnClickListener(v -> {
            try {
                // unboxing fails early while the prices are not loaded yet
                int subtotalAmount = subtotal;
                float totalAmount = total;
                int deliveryAmount = deliveryCharge;
                // The email is required only when emailRequired is set; otherwise email keeps
                // whatever it last held, which may be null, and that value is sent.
                if (emailRequired) {
                    if (emailInput.getText().toString().isEmpty()) {
                        emailLayout.setError("Please Enter Email ");
                        return;
                    }
                    emailLayout.setError("");
                    email = emailInput.getText().toString();
                }

                // Prepare Bundle with Address Details
                orderBundle = new Bundle();
                // The bundle is rebuilt on every tap, and getOrderBundle exposes it to other
                // classes in the package.
                orderBundle.putString("name", address.firstName + " " + address.lastName);
                orderBundle.putString("address", address.address);
                orderBundle.putString("landmark", address.landmark);
                orderBundle.putString("city", address.city);
                orderBundle.putString("state", address.state);
                orderBundle.putString("pincode", address.pincode);
                orderBundle.putString("mobile", address.mobile);
                orderBundle.putString("email", email);
            } catch (Exception e) {
                e.printStackTrace();
                // No order is placed before the prices are loaded.
                showSnackbar("Something Went Wrong. Please Try Again");
                return;
            }

            try {
                LoadingDialog.showLoading(getActivity(), "Loading...");
                // Country is fixed to "India" and the platform to "Android". couponId and discount
                // come from the static coupon state, and the result is handled by
                // PlaceOrderCallback.
                apiService.placeOrder(user.id, couponId, discount,
                                address.firstName, address.lastName, address.landmark,
                                address.city, address.state, "India", address.address,
                                address.pincode, address.mobile, paymentMethod, email,"Android")
                        .enqueue(new PlaceOrderCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        viewCouponButton.setOnClickListener(v -> navigateTo(new CouponCodeListFragment(address), null));

        // A saved coupon code is only restored into the input; it is not verified again until the
        // apply button is pressed.
        if (savedCoupon != null)
            couponInput.setText(savedCoupon);

        applyCouponButton.setOnClickListener(v -> {
            try {
                // An empty code clears the discount, the shown value, couponDiscount and couponId,
                // then recomputes the total so a previous coupon no longer counts.
                if (couponInput.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please Enter Coupon Code", Toast.LENGTH_SHORT).show();
                    discount = 0f;
                    couponValueView.setText("Rs.0");
                    AppConstants.couponDiscount = 0;
                    couponId = null;
                    recalculateTotal();
                } else {
                    // A non-empty code is sent to the server with the user id, and CouponCallback
                    // handles the verdict.
                    apiService.verifyCouponCode(couponInput.getText().toString(),
                            user.id).enqueue(new CouponCallback(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        paymentOptions.setOnCheckedChangeListener(new PaymentMethodListener(this));

        return view;
    }

    // The current subtotal is sent to the server, so this should run once subtotal is known; the
    // charge arrives in DeliveryChargeCallback.
    public final void fetchDeliveryCharge() {
        try {
            apiService.getShippingCharges(subtotal)
                    .enqueue(new DeliveryChargeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Example: subtotal 500, deliveryCharge 40 and couponDiscount 50 give total 490.0, shown as
    // "₹490.0" and "Rs.490.0". If subtotal or deliveryCharge is still null, unboxing throws and
    // the catch logs it, so total and both views keep their previous values.
    public final void recalculateTotal() {
        try {
            total = subtotal + deliveryCharge - AppConstants.couponDiscount;
            finalPriceView.setText("₹" + total);
            totalPriceView.setText("Rs." + total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the typed code and shows msg in a long toast; showCouponMessage lets other classes
    // reach this.
    public final void resetCouponAndToast(String msg) {
        couponInput.setText("");
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    // The static accessors let callbacks in this package read and change this fragment's state;
    // each setter returns the value it stored.
    public static Boolean getEmailRequired(DeliveryFragment fragment) {
        return fragment.emailRequired;
    }

    public static Boolean setEmailRequired(DeliveryFragment fragment, Boolean emailRequired) {
        fragment.emailRequired = emailRequired;
        return emailRequired;
    }

    public static String setPaymentMethod(DeliveryFragment fragment, String paymentMethod) {
        fragment.paymentMethod = paymentMethod;
        return paymentMethod;
    }

    public static TextInputLayout getEmailLayout(DeliveryFragment fragment) {
        return fragment.emailLayout;
    }

    public static void showCouponMessage(DeliveryFragment fragment, String message) {
        fragment.resetCouponAndToast(message);
    }

    public static Bundle getOrderBundle(DeliveryFragment fragment) {
        return fragment.orderBundle;
    }

    public static RecyclerView getItemsRecycler(DeliveryFragment fragment) {
        return fragment.itemsRecycler;
    }

    public static void callFetchDeliveryCharge(DeliveryFragment fragment) {
        fragment.fetchDeliveryCharge();
    }

    public static void refreshTotal(DeliveryFragment fragment) {
        fragment.recalculateTotal();
    }
}
