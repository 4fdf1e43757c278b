/*
 * Turns a valid add-address form into a new address and opens the delivery screen with it.
 */
package app.shop.ui;

import android.view.View;

import app.model.AddressInfo;

public class AddressSaveListener implements View.OnClickListener {

    public final AddAddressFragment owner;

    public AddressSaveListener(AddAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Validation runs first, so an invalid form shows its error and leaves both currentAddress
        // and the screen unchanged.
        if (AddAddressFragment.validateForm(owner)) {
            owner.hideKeyboard();
            // A fresh object replaces any address loaded from the server, so only what the inputs
            // currently show carries over. The landmark may be an empty string because it is not
            // validated.
            AddAddressFragment.currentAddress = new AddressInfo();
            AddAddressFragment.currentAddress.address = AddAddressFragment.getHouseNoInput(owner).getText().toString();
            AddAddressFragment.currentAddress.firstName = AddAddressFragment.getNameInput(owner).getText().toString();
            AddAddressFragment.currentAddress.lastName = AddAddressFragment.getLastNameInput(owner).getText().toString();
            AddAddressFragment.currentAddress.city = AddAddressFragment.getCityInput(owner).getText().toString();
            AddAddressFragment.currentAddress.state = AddAddressFragment.getStateInput(owner).getText().toString();
            AddAddressFragment.currentAddress.landmark = AddAddressFragment.getLandmarkInput(owner).getText().toString();
            AddAddressFragment.currentAddress.pincode = AddAddressFragment.getPincodeInput(owner).getText().toString();
            AddAddressFragment.currentAddress.mobile = AddAddressFragment.getPhoneInput(owner).getText().toString();
            owner.navigateTo(new DeliveryFragment(AddAddressFragment.currentAddress), null);
        }
    }
}
