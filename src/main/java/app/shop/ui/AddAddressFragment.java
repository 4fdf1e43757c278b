/*
 * Collects a delivery address in a form, prefills it from the customer's saved address, and hands
 * the entered address on to the delivery screen. onCreateView binds the input and layout views and
 * resets the coupon state held in AppConstants and DeliveryFragment. It then queues an address
 * request whose AddressLoadCallback writes into the inputs through the static getters.
 * AddressSaveListener runs validateForm and, if it passes, builds a new address from the same
 * inputs. The static currentAddress is shared by both: the loaded address is stored there first
 * and is replaced by the typed one on save.
 */
package app.shop.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.model.AddressInfo;
import app.ui.AppConstants;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

import java.util.Objects;

public class AddAddressFragment extends BaseFragment {

    /**
     * Static, so it is shared across instances. It holds the last address loaded from the server
     * or built by the save listener, and the save listener passes it to DeliveryFragment.
     */
    public static AddressInfo currentAddress;

    /**
     * Each layout shows the error text for the input of the same field. The landmark input has no
     * layout here because it is never validated.
     */
    public TextInputLayout houseNoLayout;
    public TextInputLayout pincodeLayout;
    public TextInputLayout cityLayout;
    public TextInputLayout stateLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout phoneLayout;

    public TextInputEditText houseNoInput;
    public TextInputEditText cityInput;
    public TextInputEditText stateInput;
    public TextInputEditText landmarkInput;
    public TextInputEditText pincodeInput;
    public TextInputEditText nameInput;
    public TextInputEditText lastNameInput;
    public TextInputEditText phoneInput;

    public AddAddressFragment() {
    }

    /**
     * Checks the fields one at a time and stops at the first failure: that field's layout shows an
     * error, its input takes focus, and false is returned, so only one field is flagged per call.
     * Each field that passes has its error turned off, which clears an error left from an earlier
     * attempt. The landmark is optional and never checked.
     */
    public static boolean validateForm(AddAddressFragment fragment) {
        // Empty text or text that starts with a space fails. For example " Asha" is rejected but
        // "Asha " passes, because only a leading space is checked.
        if (fragment.nameInput.getText().toString().isEmpty() || fragment.nameInput.getText().toString().startsWith(" ")) {
            fragment.nameLayout.setError("Please Enter First Name");
            fragment.nameInput.requestFocus();
            return false;
        } else {
            fragment.nameLayout.setErrorEnabled(false);
        }
        if (fragment.lastNameInput.getText().toString().isEmpty() || fragment.lastNameInput.getText().toString().startsWith(" ")) {
            fragment.lastNameLayout.setError("Please Enter Last Name");
            fragment.lastNameInput.requestFocus();
            return false;
        } else {
            fragment.lastNameLayout.setErrorEnabled(false);
        }
        if (fragment.houseNoInput.getText().toString().isEmpty() || fragment.houseNoInput.getText().toString().startsWith(" ")) {
            fragment.houseNoLayout.setError("Please enter Address");
            fragment.houseNoInput.requestFocus();
            return false;
        } else {
            fragment.houseNoLayout.setErrorEnabled(false);
        }

        if (fragment.cityInput.getText().toString().isEmpty() || fragment.cityInput.getText().toString().startsWith(" ")) {
            fragment.cityLayout.setError("Please enter city");
            fragment.cityInput.requestFocus();
            return false;
        } else {
            fragment.cityLayout.setErrorEnabled(false);
        }
        if (fragment.stateInput.getText().toString().isEmpty() || fragment.stateInput.getText().toString().startsWith(" ")) {
            fragment.stateLayout.setError("Please enter State");
            fragment.stateInput.requestFocus();
            return false;
        } else {
            fragment.stateLayout.setErrorEnabled(false);
        }
        if (fragment.pincodeInput.getText().toString().isEmpty() || fragment.pincodeInput.getText().toString().startsWith(" ")) {
            fragment.pincodeLayout.setError("Please enter pincode");
            fragment.pincodeInput.requestFocus();
            return false;
        } else {
            fragment.pincodeLayout.setErrorEnabled(false);
        }
        if (fragment.phoneInput.getText().toString().isEmpty() || fragment.phoneInput.getText().toString().startsWith(" ")) {
            fragment.phoneLayout.setError("Please Enter Phone number");
            fragment.phoneInput.requestFocus();
            return false;
        } else {
            fragment.phoneLayout.setErrorEnabled(false);
        }
        // The length checks run only after every required field is non-empty, so the phone is
        // length-checked before the pincode even though the pincode comes earlier in the form. For
        // example "98765" has length 5 and fails here.
        if (fragment.phoneInput.getText().toString().length() != 10) {
            fragment.phoneLayout.setError("Please Enter Valid Phone number (10 Digit)");
            fragment.phoneInput.requestFocus();
            return false;
        } else {
            fragment.phoneLayout.setErrorEnabled(false);
        }
        // The pincode must be exactly six characters: "560001" passes and "56001" fails.
        if (fragment.pincodeInput.getText().toString().length() != 6) {
            fragment.pincodeLayout.setError("Please Enter Valid Pincode (6 Digit)");
            fragment.pincodeInput.requestFocus();
            return false;
        } else {
            fragment.pincodeLayout.setErrorEnabled(false);
        }
        // A six-character pincode that contains an uppercase N is still rejected, with the same
        // message as the length check.
        if (fragment.pincodeInput.getText().toString().contains("N")) {
            fragment.pincodeLayout.setError("Please Enter Valid Pincode (6 Digit)");
            fragment.pincodeInput.requestFocus();
            return false;
        } else {
            fragment.pincodeLayout.setErrorEnabled(false);
        }
        // A ten-character phone value that contains a dot or a comma is rejected before the final
        // isValidMobile check.
        if (fragment.phoneInput.getText().toString().contains(".")) {
            fragment.phoneLayout.setError("Please Enter Valid Phone Number");
            fragment.phoneInput.requestFocus();
            return false;
        } else {
            fragment.phoneLayout.setErrorEnabled(false);
        }
        if (fragment.phoneInput.getText().toString().contains(",")) {
            fragment.phoneLayout.setError("Please Enter Valid Phone Number");
            fragment.phoneInput.requestFocus();
            return false;
        } else {
            fragment.phoneLayout.setErrorEnabled(false);
        }
        // isValidMobile is the last gate, reached only after the phone has passed the empty,
        // length and punctuation checks above.
        if (!fragment.isValidMobile(fragment.phoneInput.getText().toString())) {
            fragment.phoneLayout.setError("Please Enter Valid Phone Number");
            fragment.phoneInput.requestFocus();
            return false;
        } else {
            fragment.phoneLayout.setErrorEnabled(false);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);

        MaterialButton saveButton = view.findViewById(R.id.btnSaveAddress);
        pincodeInput = view.findViewById(R.id.editTextPincode);
        houseNoInput = view.findViewById(R.id.editTextHouseNo);
        cityInput = view.findViewById(R.id.editTextCity);
        stateInput = view.findViewById(R.id.editTextState);
        landmarkInput = view.findViewById(R.id.editTextlandmark);
        nameInput = view.findViewById(R.id.editTextName);
        lastNameInput = view.findViewById(R.id.editTextLastName);
        phoneInput = view.findViewById(R.id.editTextPhoneNumber);

        // The filter is set right after the pincode input is found, so text typed or set into it,
        // including text the load callback writes, passes through ProductNameFilter.
        pincodeInput.setFilters(new InputFilter[]{new ProductNameFilter(this)});

        pincodeLayout = view.findViewById(R.id.textInputPincode);
        houseNoLayout = view.findViewById(R.id.textInputHouseNo);
        cityLayout = view.findViewById(R.id.textInputCity);
        stateLayout = view.findViewById(R.id.textInputState);
        nameLayout = view.findViewById(R.id.textInputName);
        lastNameLayout = view.findViewById(R.id.textInputLastName);
        phoneLayout = view.findViewById(R.id.textInputPhoneNumber);
        // Opening this screen clears any coupon applied earlier: the discount in AppConstants and
        // the coupon id and discount in DeliveryFragment are reset before the delivery screen is
        // reached again.
        AppConstants.couponDiscount = 0F;
        DeliveryFragment.couponId = null;
        DeliveryFragment.discount = 0F;
        Toolbar toolbar;
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Add Address");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // requireNonNull throws if getActivity() returns null when the back arrow is tapped.
        toolbar.setNavigationOnClickListener(v -> Objects.requireNonNull(getActivity()).onBackPressed());

        // The listener and the callback keep a reference to this fragment and reach its inputs
        // through the static getters below.
        saveButton.setOnClickListener(new AddressSaveListener(this));
        // Every input is bound above before the request is queued, because the callback writes
        // into them when the response arrives.
        apiService.getCustomerAddress(user.id).enqueue(new AddressLoadCallback(this));
        return view;
    }

    /**
     * These static getters give the listener and callback classes access to the inputs. Each
     * returns the field as bound in onCreateView, so it is null before that has run.
     */
    public static TextInputEditText getHouseNoInput(AddAddressFragment fragment) {
        return fragment.houseNoInput;
    }

    public static TextInputEditText getNameInput(AddAddressFragment fragment) {
        return fragment.nameInput;
    }

    public static TextInputEditText getLastNameInput(AddAddressFragment fragment) {
        return fragment.lastNameInput;
    }

    public static TextInputEditText getCityInput(AddAddressFragment fragment) {
        return fragment.cityInput;
    }

    public static TextInputEditText getStateInput(AddAddressFragment fragment) {
        return fragment.stateInput;
    }

    public static TextInputEditText getLandmarkInput(AddAddressFragment fragment) {
        return fragment.landmarkInput;
    }

    public static TextInputEditText getPincodeInput(AddAddressFragment fragment) {
        return fragment.pincodeInput;
    }

    public static TextInputEditText getPhoneInput(AddAddressFragment fragment) {
        return fragment.phoneInput;
    }
}
