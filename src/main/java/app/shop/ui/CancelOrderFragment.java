/*
 * Lets the user pick a cancellation reason and cancels the current order. The spinner lists fixed
 * reasons, and choosing the last one, "Other", reveals a text field whose content becomes the
 * reason. The button works out the reason and calls cancelOrder, which sends the global order id,
 * the reason and the customer id. CancelOrderCallback then reports the result.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import app.ui.AppConstants;

import com.telvoro.uandi.R;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    public AppCompatEditText reasonInput;
    /**
     * Text of the spinner's current choice, updated by onItemSelected.
     */
    public String selectedReason;
    public Button cancelButton;
    /**
     * The reason actually sent, set on each button press just before cancelOrder.
     */
    public String reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancle_order, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Cancel order");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        AppCompatSpinner spinner = view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        reasonInput = view.findViewById(R.id.edittextCancleReason);
        cancelButton = view.findViewById(R.id.btnCancleOrder);

        List<String> reasons = new ArrayList<>();
        reasons.add("Order placed by mistake");
        reasons.add("Bad quality products");
        reasons.add("Expected delivery time was to long");
        // Must stay last: onItemSelected shows the text field by position, while the click handler
        // checks for the text "Other".
        reasons.add("Other");
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, reasons));

        cancelButton.setOnClickListener(v -> {
            // "Other" needs free text. Empty text or text starting with a space is refused, so "
            // late" is rejected while "late " is sent as typed.
            if(selectedReason.equals("Other")) {
                if(!reasonInput.getText().toString().isEmpty() && !reasonInput.getText().toString().startsWith(" "))
                    reason = reasonInput.getText().toString();
                else {
                    showSnackbar("Please Enter Reason for Cancelation");
                    return;
                }
            }
            else
                reason = selectedReason;
            cancelOrder();
        });
        return view;
    }

    public final void cancelOrder() {
        try {
            // The order id comes from AppConstants.orderDetailId, so it must be set before this
            // fragment opens.
            this.apiService.cancelOrder(AppConstants.orderDetailId, this.reason, this.user.id).enqueue(new CancelOrderCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With four reasons only position 3 shows the field, and picking any other reason hides it
        // again.
        reasonInput.setVisibility(position == parent.getCount() - 1 ? View.VISIBLE : View.GONE);
        selectedReason = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
