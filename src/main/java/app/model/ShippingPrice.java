/*
 * Shipping charge from getShippingCharges as a whole int, 0 when the key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ShippingPrice {

    @SerializedName("ShippingPrice")
    public int shippingPrice;

}
