/*
 * Gson fills this delivery address from getCustomerAddress, matching each field to the JSON key in
 * its annotation and leaving a field null when that key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AddressInfo {
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("ConsigneeName")
    public String consigneeName;
    @SerializedName("Address")
    public String address;
    @SerializedName("Pincode")
    public String pincode;
    @SerializedName("City")
    public String city;
    @SerializedName("State")
    public String state;
    @SerializedName("Mobile")
    public String mobile;
    @SerializedName("Landmark")
    public String landmark;
}
