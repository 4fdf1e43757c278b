/*
 * Builds the support ticket screen with an order spinner, a product spinner, a message box and a
 * submit button. On creation it requests the user's orders for the order spinner. The spinner
 * listeners then record the chosen order and product and fetch products per order. The submit
 * button checks order, product and message in that order before sending the ticket. The static
 * accessors give the callback and listener classes access to the fragment's fields.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.shop.ui.dialog.LoadingDialog;

import app.model.SupportTicket;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telvoro.uandi.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends BaseFragment {
    public Toolbar toolbar;
    public MaterialSpinner orderSpinner, productSpinner;
    /**
     * Labels shown in the order spinner; SupportOrdersCallback appends one per order.
     */
    public List<String> orderLabels;
    /**
     * Filled from the orders reply; spinner position i maps to orders.get(i).
     */
    public List<SupportTicket> orders;
    /**
     * Cleared on each order selection and refilled by OrderProductsCallback.
     */
    public List<String> productLabels;
    public List<SupportTicket> products;
    public MaterialButton submitButton;
    public TextInputEditText messageInput;
    /**
     * Both flags must be true before a ticket is sent; choosing "Others" sets both and zeroes
     * orderId and productId.
     */
    public boolean orderSelected = false;
    public boolean productSelected = false;
    public int orderId;
    public int productId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        orderSpinner = view.findViewById(R.id.spinner);
        // Created here, before the orders request is queued, so the callback has a list to append
        // to.
        orderLabels = new ArrayList<>();
        productSpinner = view.findViewById(R.id.spinnerOrderItem);
        productLabels = new ArrayList<>();

        toolbar.setTitle("Support");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        submitButton = view.findViewById(R.id.btnSubmitSupportTicket);
        messageInput = view.findViewById(R.id.SupportText);

        // Only the first missing item is reported: order, then product, then message.
        submitButton.setOnClickListener(v -> {
            try {

                if (!orderSelected) {
                    orderSpinner.setError("Please Select Order Id");
                } else if (!productSelected) {
                    productSpinner.setError("Please Select Product");
                } else {
                    hideKeyboard();
                    if (messageInput.getText().toString().isEmpty()) {
                        showSnackbar("Please Enter Message");
                    } else {
                        // LoadingDialog.showLoading(getActivity(), "Loading...") here is followed by LoadingDialog.hideLoading() on every
                        // SupportTicketCallback path.
                        LoadingDialog.showLoading(getActivity(), "Loading...");
                        // Sends the user's id, the chosen order and product ids and the message
                        // text; SupportTicketCallback handles the reply.
                        apiService.addSupport(0, user.id, orderId, messageInput.getText().toString(), productId).enqueue(new SupportTicketCallback(this));
                    }
                }
            } catch (Exception ex) {
                // Any exception in the click handler is printed, and the click has no further
                // effect.
                ex.printStackTrace();
            }
        });


        try {

            // An exception while starting the request is printed, and the order spinner is left
            // without an adapter.
            apiService.getOrderSupport(user.id).enqueue(new SupportOrdersCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The listeners are attached after the request is started; the reply fills the spinner
        // later.
        orderSpinner.setOnItemSelectedListener(new OrderSpinnerListener(this));

        productSpinner.setOnItemSelectedListener(new ProductSpinnerListener(this));

        return view;
    }

    /**
     * Requests the products of order orderId; OrderProductsCallback fills the product spinner from
     * the reply.
     */
    public final void loadProducts(int orderId) {
        try {
            apiService.getProductSupport(orderId).enqueue(new OrderProductsCallback(this));
            // The loading dialog is hidden as soon as the request is queued, before
            // OrderProductsCallback runs.
            LoadingDialog.hideLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each static setter returns the value it stores; each getter returns the field itself, so
     * callers work on the same list objects the spinner adapters were built with.
     */
    public static int setOrderId(SupportFragment fragment, int orderId) {
        fragment.orderId = orderId;
        return orderId;
    }

    public static List<SupportTicket> getOrders(SupportFragment fragment) {
        return fragment.orders;
    }

    public static List<SupportTicket> setOrders(SupportFragment fragment, List<SupportTicket> orders) {
        fragment.orders = orders;
        return orders;
    }

    public static boolean setOrderSelected(SupportFragment fragment, boolean orderSelected) {
        fragment.orderSelected = orderSelected;
        return orderSelected;
    }

    public static List<String> getOrderLabels(SupportFragment fragment) {
        return fragment.orderLabels;
    }

    public static List<SupportTicket> setProducts(SupportFragment fragment, List<SupportTicket> products) {
        fragment.products = products;
        return products;
    }

    /**
     * Lets OrderSpinnerListener start loadProducts for the selected order.
     */
    public static void requestProducts(SupportFragment fragment, int orderId) {
        fragment.loadProducts(orderId);
    }

    public static boolean setProductSelected(SupportFragment fragment, boolean productSelected) {
        fragment.productSelected = productSelected;
        return productSelected;
    }

    public static int setProductId(SupportFragment fragment, int productId) {
        fragment.productId = productId;
        return productId;
    }

    public static List<String> getProductLabels(SupportFragment fragment) {
        return fragment.productLabels;
    }

    public static List<SupportTicket> getProducts(SupportFragment fragment) {
        return fragment.products;
    }

    public static MaterialSpinner getOrderSpinner(SupportFragment fragment) {
        return fragment.orderSpinner;
    }

    public static int getOrderId(SupportFragment fragment) {
        return fragment.orderId;
    }

    public static MaterialSpinner getProductSpinner(SupportFragment fragment) {
        return fragment.productSpinner;
    }

    public static int getProductId(SupportFragment fragment) {
        return fragment.productId;
    }

    public static TextInputEditText getMessageInput(SupportFragment fragment) {
        return fragment.messageInput;
    }
}
