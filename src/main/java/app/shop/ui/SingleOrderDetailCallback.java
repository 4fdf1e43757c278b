/*
 * Fills OrderDetailFragment with one order fetched from the server. The reply's item is first
 * copied into the fragment through its static setters: product and order ids, image, name and
 * order number. The image is then loaded with Glide and each text view is set. The item's statusId
 * decides the progress value, the status texts and which action buttons show. The status checks
 * run one after another and at most one matches. A final rule hides the review button once
 * feedback exists. Any exception in this work is printed, and the screen is left partly filled.
 */
package app.shop.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.OrderDetail;
import app.model.ApiResponse;

import com.telvoro.uandi.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleOrderDetailCallback implements Callback<ApiResponse<OrderDetail>> {

    public final OrderDetailFragment fragment;

    public SingleOrderDetailCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ApiResponse<OrderDetail>> call, Response<ApiResponse<OrderDetail>> response) {
        if (response.isSuccessful() && response.body() != null) {

            if (response.body().item != null) {

                try {

                    // These setters run before any view update, so the values are kept on the
                    // fragment even if a later view step throws.
                    OrderDetailFragment.setProductId(fragment, response.body().item.productId);
                    OrderDetailFragment.setOrderId(fragment, response.body().item.id);
                    OrderDetailFragment.setProductMainId(fragment, response.body().item.productMainId);
                    OrderDetailFragment.setProductImage(fragment, response.body().item.productImage);
                    OrderDetailFragment.setProductName(fragment, response.body().item.productName);
                    OrderDetailFragment.setOrderNumber(fragment, response.body().item.orderId);

                    // The order image view gets the product image, with the logo drawable set as
                    // the fallback if loading fails.
                    RequestBuilder<Drawable> builder = Glide.with(fragment.getActivity()).load(response.body().item.productImage);
                    builder.thumbnail(0.25f);
                    builder.error(R.drawable.logo)
                            .into(OrderDetailFragment.getOrderImage(fragment));
                    OrderDetailFragment.getOrderName(fragment).setText(response.body().item.productName);
                    // A null color hides the color view instead of showing empty text; the coupon
                    // code and its label are handled the same way below.
                    if (response.body().item.color != null) {
                        OrderDetailFragment.getOrderColor(fragment).setText(response.body().item.color);
                    } else {
                        OrderDetailFragment.getOrderColor(fragment).setVisibility(View.GONE);
                    }
                    // Shows originalRate after a currency sign, while the order amount below shows
                    // purchasePrice.
                    OrderDetailFragment.getOrderPrice(fragment).setText("₹"+response.body().item.originalRate);
                    OrderDetailFragment.getOrderQuantity(fragment).setText("Quantity: " + response.body().item.quantity);
                    // The approved-status view shows orderDate. The shipped and delivered views
                    // get their dates only in the matching status branches.
                    OrderDetailFragment.getApprovedStatus(fragment).setText(response.body().item.orderDate);
                    OrderDetailFragment.getOrderIdText(fragment).setText(String.valueOf(response.body().item.orderId));
                    // Joins consigneeName and lastName with a space. Through Java string
                    // concatenation, a null part shows as the text "null".
                    OrderDetailFragment.getShippingName(fragment).setText(response.body().item.consigneeName + " " + response.body().item.lastName);
                    OrderDetailFragment.getShippingAddress(fragment).setText(response.body().item.shippingAddress);
                    OrderDetailFragment.getPaymentMode(fragment).setText(response.body().item.paymentType);
                    if (response.body().item.couponCode != null) {
                        OrderDetailFragment.getCouponCode(fragment).setText(response.body().item.couponCode);
                    } else {
                        OrderDetailFragment.getCouponCode(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getCouponLabel(fragment).setVisibility(View.GONE);
                    }
                    OrderDetailFragment.getOrderAmount(fragment).setText(String.valueOf(response.body().item.purchasePrice));

                    // Status 1 puts the seek bar at the start and shows the cancel button. Each
                    // branch changes only the views it names; every other view keeps its layout
                    // default.
                    if (response.body().item.statusId == 1) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(0f);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);
                    }

                    // Status 2 moves the seek bar to 50, shows the shipped date and the track
                    // button, and hides cancel. Example: an item with statusId 2 and a shippedDate
                    // gets the bar at the midpoint with that date shown under the shipped status.
                    if (response.body().item.statusId == 2) {

                        OrderDetailFragment.getSeekBar(fragment).setProgress(50f);
                        OrderDetailFragment.getShippedStatus(fragment).setText(response.body().item.shippedDate);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getTrackButton(fragment).setVisibility(View.VISIBLE);
                    }

                    // Status 3 fills the seek bar to 100, shows the delivered date with the review
                    // and invoice buttons, and hides cancel.
                    if (response.body().item.statusId == 3) {
                        OrderDetailFragment.getSeekBar(fragment).setProgress(100f);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setText(response.body().item.deliveredOn);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getSendInvoiceButton(fragment).setVisibility(View.VISIBLE);
                    }

                    // Status 4 removes the seek bar and the review button, makes the three status
                    // texts invisible while keeping their space, and shows the cancelled and
                    // reorder buttons.
                    if (response.body().item.statusId == 4) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getCancelledButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getReorderButton(fragment).setVisibility(View.VISIBLE);

                    }

                    // Status 5 and status 10 below apply the same hiding as status 4 but show no
                    // extra button.
                    if (response.body().item.statusId == 5) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    if (response.body().item.statusId == 10) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);

                    }

                    // Status 11 hides the progress and the status texts but shows the
                    // retry-payment and cancel buttons; it leaves the review button as it is.
                    if (response.body().item.statusId == 11) {
                        OrderDetailFragment.getSeekBar(fragment).setVisibility(View.GONE);
                        OrderDetailFragment.getDeliveredStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getShippedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getApprovedStatus(fragment).setVisibility(View.INVISIBLE);
                        OrderDetailFragment.getRetryPaymentButton(fragment).setVisibility(View.VISIBLE);
                        OrderDetailFragment.getCancelOrderButton(fragment).setVisibility(View.VISIBLE);

                    }


                    // Checked after the status branches, so it overrides the review button that
                    // status 3 shows.
                    if (response.body().item.isFeedbackSubmitted) {
                        OrderDetailFragment.getWriteReviewButton(fragment).setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }
    }

    @Override
    public void onFailure(Call<ApiResponse<OrderDetail>> call, Throwable t) {

        // Only a transport failure reaches this snackbar. An HTTP error status or a missing item
        // in onResponse changes nothing on screen.
        Log.e("SingleOrderDetail", String.valueOf(t.getMessage()));
        fragment.showSnackbar("Something Went Wrong. Please Try Again");
    }
}
