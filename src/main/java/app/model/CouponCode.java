/*
 * Coupon data from getActiveCouponCode and verifyCouponCode. id and shippingCharge are boxed, so
 * an absent key stays null, while discount and grandTotal default to 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CouponCode {

    @SerializedName("Id")
    public Integer id;

    @SerializedName("ShippingCharge")
    public Integer shippingCharge;

    @SerializedName("Discount")
    public float discount;

    @SerializedName("GrandTotal")
    public float grandTotal;

    @SerializedName("Description")
    public String description;

    @SerializedName("Code")
    public String code;

}
