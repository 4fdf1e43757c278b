/*
 * Shows one order's status, items, review and actions, and lets the user reorder, cancel, track,
 * retry payment or email an invoice. onCreateView binds every view into a public field and starts
 * two asynchronous Retrofit calls keyed by AppConstants.orderDetailId and the user id. It then
 * wires the button listeners. The callback classes read the views and write order data back
 * through the static accessors. orderId, productId, orderNumber, productName, productMainId and
 * productImage are assigned only through those setters. Listeners that use these fields therefore
 * depend on a response having set them before the user taps.
 */
package app.shop.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.shop.ui.dialog.LoadingDialog;

import app.ui.AppConstants;
import app.ui.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;
import com.warkiz.widget.IndicatorSeekBar;

public class OrderDetailFragment extends BaseFragment {

    /**
     * Dialog body for the retry-payment popup, inflated once per view creation and reused every
     * time that popup opens.
     */
    public View retryDialogView;
    public AppCompatTextView approvedStatus;
    public AppCompatTextView shippedStatus;
    public AppCompatTextView deliveredStatus;
    public AppCompatTextView orderIdText;
    public AppCompatTextView shippingName;
    public AppCompatTextView shippingAddress;
    public AppCompatTextView orderName;
    public AppCompatTextView orderColor;
    public AppCompatTextView orderPrice;
    public AppCompatTextView orderQuantity;
    public AppCompatTextView paymentMode;
    public MaterialButton trackButton;
    public MaterialButton cancelledButton;
    public AppCompatImageView orderImage;
    public AppCompatTextView orderAmount;
    public AppCompatTextView couponCode;
    public AppCompatTextView couponLabel;
    public RecyclerView feedbackImages;
    public MaterialButton writeReviewButton;
    public AppCompatTextView reviewUserName;
    public AppCompatTextView reviewComment;
    public AppCompatRatingBar reviewRating;
    public MaterialCardView reviewCard;
    public MaterialButton reorderButton;
    public MaterialButton sendInvoiceButton;
    public TextInputEditText emailInput;
    public TextInputLayout emailLayout;
    /**
     * Integer fields stay null until a callback sets them through the static setters; unboxing
     * them while null throws NullPointerException.
     */
    public Integer orderId;
    public Integer productId;
    public Integer orderNumber;
    public String email;
    public IndicatorSeekBar seekBar;
    public String productName;
    public Integer productMainId;
    public String productImage;
    public MaterialButton retryPaymentButton;
    public MaterialButton cancelOrderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Inflated with attachToRoot false so it has no parent yet; it is attached later to each
        // retry AlertDialog that is built.
        retryDialogView = inflater.inflate(R.layout.retry_payment_dialog, container, false);
        approvedStatus = view.findViewById(R.id.tvStatusOrderApproved);
        shippedStatus = view.findViewById(R.id.tvStatusOrderShipped);
        deliveredStatus = view.findViewById(R.id.tvStatusOrderDeliverd);
        orderIdText = view.findViewById(R.id.tvOrderIDValue);
        shippingName = view.findViewById(R.id.tvShippingName);
        shippingAddress = view.findViewById(R.id.tvShippingAddress);
        orderName = view.findViewById(R.id.tvOrderName);
        orderColor = view.findViewById(R.id.tvOrderColor);
        orderPrice = view.findViewById(R.id.tvOrderPrice);
        orderQuantity = view.findViewById(R.id.tvOrderQuantity);
        paymentMode = view.findViewById(R.id.tvPaymentModeValue);
        trackButton=view.findViewById(R.id.btnTrackOrder);
        cancelledButton = view.findViewById(R.id.CancledOrder);
        orderImage = view.findViewById(R.id.imageViewOrder);
        orderAmount = view.findViewById(R.id.tvOrderAmountValue);
        couponCode = view.findViewById(R.id.tvCouponCodeValue);
        couponLabel = view.findViewById(R.id.tvCouponCode);
        feedbackImages= view.findViewById(R.id.recyclerViewFeedbackImages);
        writeReviewButton = view.findViewById(R.id.tvWriteReview);
        reviewUserName = view.findViewById(R.id.tvReviewUserName);
        reviewComment = view.findViewById(R.id.tvReviewUserComment);
        reviewRating = view.findViewById(R.id.tvReviewTitle);
        reviewCard = view.findViewById(R.id.cardViewReview);
        reorderButton = view.findViewById(R.id.btnReOrder);
        sendInvoiceButton = view.findViewById(R.id.buttonSendInvoice);
        retryPaymentButton = view.findViewById(R.id.btnRetryPayment);
        cancelOrderButton = view.findViewById(R.id.tvCancleOrder);
        Toolbar toolbar=view.findViewById(R.id.toolbar);
        toolbar.setTitle("Order Details");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // The toolbar arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        seekBar = view.findViewById(R.id.seekbar);
        // The seek bar runs from 0 to 100 and starts empty; its later position is set through
        // getSeekBar by other classes.
        seekBar.setMax(100);
        seekBar.setMin(0);
        seekBar.setProgress(0);


        // enqueue returns at once and the response arrives later on its callback. The two requests
        // here can therefore complete in either order.
        try {
            // getOrderDetailsById takes the timeout value first and the user id second.
            // getCustomerFeedbacks below takes them in the opposite order.
            apiService.getOrderDetailsById(AppConstants.orderDetailId, user.id).enqueue(new SingleOrderDetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // ReviewCallback gets this fragment so it can fill the review card, rating and
            // feedback image list through the static getters.
            apiService.getCustomerFeedbacks(user.id, AppConstants.orderDetailId).enqueue(new ReviewCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The try covers only registering the listener; an exception thrown inside the lambda when
        // the button is tapped is not caught here.
        try {

            writeReviewButton.setOnClickListener(v -> {
                Fragment fragment = new AddReviewFragment();
                Bundle bundle = new Bundle();
                // putInt unboxes productId and orderId, so both must already be set by the
                // order-detail response when the button is tapped.
                bundle.putString("ProductName", productName);
                bundle.putString("ProductImage", productImage);
                bundle.putInt("ProductId", productId);
                bundle.putInt("OrderId", orderId);
                fragment.setArguments(bundle);
                navigateTo(fragment, null);

            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        cancelOrderButton.setOnClickListener(v -> {
            // The cancel and tracking screens are opened with no arguments, so they get no order
            // data from this fragment's fields.
            Fragment fragment = new CancelOrderFragment();
            navigateTo(fragment, null);

        });



        trackButton.setOnClickListener(view1 ->
        {
            Fragment fragment = new TrackingFragment();
            navigateTo(fragment, null);

        });

        reorderButton.setOnClickListener(v -> {
            // The loading dialog is shown before the request is queued; ReOrderCallback is given
            // this fragment.
            LoadingDialog.showLoading(getActivity(), "Loading...");
            try {
                // productId is passed as a boxed Integer; it must be set before the reorder button
                // is tapped.
                apiService.addToCart(1, productId, user.id).enqueue(new ReOrderCallback(this));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        try {
            sendInvoiceButton.setOnClickListener(v -> {
                String userEmail = user.email;
                // Without a stored email the user is asked for one in a popup. With one, it is
                // copied into the email field and sendInvoice reads it from there.
                if(userEmail==null)
                {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setView(R.layout.email_popup_layout);
                        builder.setCancelable(false);
                        // This positive listener is replaced after show(), because AlertDialog's
                        // own button handler would dismiss the dialog on every tap.
                        builder.setPositiveButton("SEND", new EmptyDialogClickListener(this));
                        builder.setNegativeButton("Cancle", new DismissDialogListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // These lookups come after show(), because the dialog's content view is
                        // not installed before then and findViewById would return null.
                        emailInput = dialog.findViewById(R.id.editTextEmail);
                        emailLayout = dialog.findViewById(R.id.textInputEmail);

                        // getButton returns a button only after the dialog is shown, so this must
                        // stay below dialog.show().
                        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        // TextView.setTextAppearance(int) exists only from API 23, hence the
                        // version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            positive.setTextAppearance(1);
                        }
                        positive.setTextColor(getResources().getColor(R.color.colorSecondary));
                        emailInput.addTextChangedListener(new EmailTextWatcher(this));
                        // EmailSubmitListener replaces the default click handling, so it decides
                        // when the dialog closes, for example only after the typed address passes
                        // its checks.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new EmailSubmitListener(this, dialog));
                    } catch (Exception err) {
                        err.printStackTrace();
                    }

                }
                else
                {
                    email = userEmail;
                    sendInvoice();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        retryPaymentButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // A view can belong to one parent only. Re-adding the reused view to a new dialog
            // while it is still inside the previous one would throw IllegalStateException, so it
            // is detached first.
            if (retryDialogView.getParent() != null) {
                ((ViewGroup) retryDialogView.getParent()).removeView(retryDialogView);
            }
            builder.setView(retryDialogView);
            AlertDialog retryDialog = builder.create();
            retryDialog.show();
            // The buttons are looked up in the reused view, so each time the popup opens their
            // listeners are replaced with ones tied to the new dialog.
            Button availableCod=retryDialogView.findViewById(R.id.btnCod);
            Button onlineRetry = retryDialogView.findViewById(R.id.btnRetry);
            availableCod.setOnClickListener(view2 -> {
                retryDialog.dismiss();
                try {
                    LoadingDialog.showLoading(getActivity(), "Loading...");
                    // orderNumber.intValue() needs orderNumber to be set by an earlier response;
                    // the loading dialog is shown before the call is queued.
                    apiService.cashOnDelivery(orderNumber.intValue()).enqueue(new OrderStatusCallback(this));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            });
            onlineRetry.setOnClickListener(view2 -> {
                try {
                    // The order is fetched again by number; RetryPaymentCallback handles the
                    // response.
                    apiService.getOrderById(orderNumber).enqueue(new RetryPaymentCallback(this));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Dismissal follows the try block, so the popup closes even if queueing the
                // request threw.
                retryDialog.dismiss();
            });
        });

        // Tapping either the product name or its image leads to the same product detail screen.
        orderName.setOnClickListener(view1 -> {
            openProductDetail();
        });
        orderImage.setOnClickListener(view1 -> {
            openProductDetail();
        });

        return view;
    }

    // Accessors used by the callback and listener classes
    public static MaterialCardView getReviewCard(OrderDetailFragment fragment) {
        // Each static getter returns the view the fragment bound in onCreateView, or null if the
        // view has not been created yet.
        return fragment.reviewCard;
    }

    public static AppCompatRatingBar getReviewRating(OrderDetailFragment fragment) {
        return fragment.reviewRating;
    }

    public static AppCompatTextView getReviewUserName(OrderDetailFragment fragment) {
        return fragment.reviewUserName;
    }

    public static AppCompatTextView getReviewComment(OrderDetailFragment fragment) {
        return fragment.reviewComment;
    }

    public static RecyclerView getFeedbackImages(OrderDetailFragment fragment) {
        return fragment.feedbackImages;
    }

    public static TextInputEditText getEmailInput(OrderDetailFragment fragment) {
        return fragment.emailInput;
    }

    /**
     * Each static setter stores the value on the given fragment and returns it unchanged, so a
     * caller can store and use it in one expression.
     */
    public static Integer setOrderId(OrderDetailFragment fragment, Integer value) {
        fragment.orderId = value;
        return value;
    }

    public static String setProductImage(OrderDetailFragment fragment, String value) {
        fragment.productImage = value;
        return value;
    }

    public static TextInputLayout getEmailLayout(OrderDetailFragment fragment) {
        return fragment.emailLayout;
    }

    public static Integer setProductMainId(OrderDetailFragment fragment, Integer value) {
        fragment.productMainId = value;
        return value;
    }

    public static String setProductName(OrderDetailFragment fragment, String value) {
        fragment.productName = value;
        return value;
    }

    public static AppCompatImageView getOrderImage(OrderDetailFragment fragment) {
        return fragment.orderImage;
    }

    public static Integer setOrderNumber(OrderDetailFragment fragment, Integer value) {
        fragment.orderNumber = value;
        return value;
    }

    public static String setEmail(OrderDetailFragment fragment, String value) {
        fragment.email = value;
        return value;
    }

    public static AppCompatTextView getOrderName(OrderDetailFragment fragment) {
        return fragment.orderName;
    }

    public static Integer setProductId(OrderDetailFragment fragment, Integer value) {
        fragment.productId = value;
        return value;
    }

    public static AppCompatTextView getOrderColor(OrderDetailFragment fragment) {
        return fragment.orderColor;
    }

    public static AppCompatTextView getOrderPrice(OrderDetailFragment fragment) {
        return fragment.orderPrice;
    }

    public static AppCompatTextView getOrderQuantity(OrderDetailFragment fragment) {
        return fragment.orderQuantity;
    }

    public static AppCompatTextView getApprovedStatus(OrderDetailFragment fragment) {
        return fragment.approvedStatus;
    }

    public static AppCompatTextView getOrderIdText(OrderDetailFragment fragment) {
        return fragment.orderIdText;
    }

    public static AppCompatTextView getShippingName(OrderDetailFragment fragment) {
        return fragment.shippingName;
    }

    public static AppCompatTextView getShippingAddress(OrderDetailFragment fragment) {
        return fragment.shippingAddress;
    }

    public static AppCompatTextView getPaymentMode(OrderDetailFragment fragment) {
        return fragment.paymentMode;
    }

    public static AppCompatTextView getCouponCode(OrderDetailFragment fragment) {
        return fragment.couponCode;
    }

    public static AppCompatTextView getCouponLabel(OrderDetailFragment fragment) {
        return fragment.couponLabel;
    }

    public static AppCompatTextView getOrderAmount(OrderDetailFragment fragment) {
        return fragment.orderAmount;
    }

    public static IndicatorSeekBar getSeekBar(OrderDetailFragment fragment) {
        return fragment.seekBar;
    }

    public static MaterialButton getCancelOrderButton(OrderDetailFragment fragment) {
        return fragment.cancelOrderButton;
    }

    /**
     * Lets other classes start the invoice request; the fragment's email and orderNumber must
     * already be set.
     */
    public static void requestInvoice(OrderDetailFragment fragment) {
        fragment.sendInvoice();
    }

    public static AppCompatTextView getShippedStatus(OrderDetailFragment fragment) {
        return fragment.shippedStatus;
    }

    public static MaterialButton getTrackButton(OrderDetailFragment fragment) {
        return fragment.trackButton;
    }

    public static AppCompatTextView getDeliveredStatus(OrderDetailFragment fragment) {
        return fragment.deliveredStatus;
    }

    public static MaterialButton getWriteReviewButton(OrderDetailFragment fragment) {
        return fragment.writeReviewButton;
    }

    public static MaterialButton getSendInvoiceButton(OrderDetailFragment fragment) {
        return fragment.sendInvoiceButton;
    }

    public static MaterialButton getCancelledButton(OrderDetailFragment fragment) {
        return fragment.cancelledButton;
    }

    public static MaterialButton getReorderButton(OrderDetailFragment fragment) {
        return fragment.reorderButton;
    }

    public static MaterialButton getRetryPaymentButton(OrderDetailFragment fragment) {
        return fragment.retryPaymentButton;
    }

    /**
     * Used both when the user already has an email and from the email popup through
     * requestInvoice. It sends the current orderNumber and email fields as they stand.
     */
    public final void sendInvoice() {

        try {
            // The loading dialog is shown before the request; if queueing throws, the exception is
            // only printed.
            LoadingDialog.showLoading(getActivity(), "Loading...");
            apiService.sendInvoice(orderNumber, email).enqueue(new InvoiceCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void openProductDetail() {
        try {
            // String.valueOf on a null Integer gives the text "null", so the stored id is that
            // text if the order response has not arrived yet.
            Utils.putString("ProductMainId", String.valueOf(productMainId));
            // productId is stored in AppConstants.productId as it stands.
            AppConstants.productId = productId;
            // The product detail screen gets no arguments; it receives the ids only through Utils
            // and AppConstants, which are set just above.
            Fragment productDetailFragment = new ProductDetailFragment();
            navigateTo(productDetailFragment, null);
            Log.e("ID's : ", "" + productId + "," + productMainId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
