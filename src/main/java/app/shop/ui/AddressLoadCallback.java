/*
 * Prefills the add-address form from the customer's saved address. On a successful response that
 * carries an address, the address is stored in AddAddressFragment.currentAddress and each non-null
 * field is written into its input.
 */
package app.shop.ui;

import app.model.AddressInfo;
import app.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressLoadCallback implements Callback<ApiResponse<AddressInfo>> {

    public final AddAddressFragment owner;

    public AddressLoadCallback(AddAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ApiResponse<AddressInfo>> call, Response<ApiResponse<AddressInfo>> response) {
        if (response.isSuccessful()) {
            // When the body has no address, the form stays empty and currentAddress keeps its
            // previous value.
            if (response.body().item != null) {
                AddAddressFragment.currentAddress = response.body().item;
                // Each field is copied only if it is non-null, so a missing value leaves whatever
                // the input already held rather than clearing it.
                if (response.body().item.address != null) {
                    AddAddressFragment.getHouseNoInput(owner).setText(response.body().item.address);
                }
                if (response.body().item.city != null) {
                    AddAddressFragment.getCityInput(owner).setText(response.body().item.city);
                }
                if (response.body().item.state != null) {
                    AddAddressFragment.getStateInput(owner).setText(response.body().item.state);
                }
                if (response.body().item.landmark != null) {
                    AddAddressFragment.getLandmarkInput(owner).setText(response.body().item.landmark);
                }
                if (response.body().item.pincode != null) {
                    AddAddressFragment.getPincodeInput(owner).setText(response.body().item.pincode);
                }
                // The name input is filled from consigneeName, while the save listener later
                // writes the same input into firstName.
                if (response.body().item.consigneeName != null) {
                    AddAddressFragment.getNameInput(owner).setText(response.body().item.consigneeName);
                }
                if (response.body().item.lastName != null) {
                    AddAddressFragment.getLastNameInput(owner).setText(response.body().item.lastName);
                }
                if (response.body().item.mobile != null) {
                    AddAddressFragment.getPhoneInput(owner).setText(response.body().item.mobile);
                }
            }
        }
    }

    /**
     * Network failures are ignored, as are unsuccessful responses above, and the form is left for
     * the user to fill.
     */
    @Override
    public void onFailure(Call<ApiResponse<AddressInfo>> call, Throwable t) {

    }
}
