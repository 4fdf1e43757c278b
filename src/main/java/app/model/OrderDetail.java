/*
 * Carries the record that the order endpoints return, singly in ApiResponse or as a list in
 * PagedResult, mixing pricing, product, status and delivery address in one flat object. Gson fills
 * it by key. Absent number and boolean keys default to 0 and false, and absent strings to null, so
 * a missing price cannot be told apart from a zero one.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    /**
     * Amounts are floats, so fractional values such as 49.5 parse, but sums of them can pick up
     * binary rounding error.
     */
    @SerializedName("ShippingCharge")
    public float shippingCharge;

    @SerializedName("OriginalPrice")
    public float originalPrice;

    @SerializedName("PurchasePrice")
    public float purchasePrice;

    @SerializedName("IsFeedbackSubmitted")
    public boolean isFeedbackSubmitted;

    @SerializedName("CouponCode")
    public String couponCode;

    @SerializedName("Id")
    public int id;

    @SerializedName("OrderId")
    public int orderId;

    @SerializedName("ProductId")
    public int productId;

    @SerializedName("ProductMainId")
    public int productMainId;

    @SerializedName("Quantity")
    public int quantity;

    @SerializedName("OriginalRate")
    public float originalRate;

    @SerializedName("PurchaseRate")
    public float purchaseRate;

    @SerializedName("StatusId")
    public int statusId;

    @SerializedName("Discount")
    public float discount;

    @SerializedName("ProductName")
    public String productName;

    @SerializedName("ProductImage")
    public String productImage;

    @SerializedName("Color")
    public String color;

    @SerializedName("PaymentType")
    public String paymentType;

    /**
     * orderDate and deliveredOn come from keys ending in String and stay unparsed, preformatted
     * text, as does shippedDate.
     */
    @SerializedName("OrderDateString")
    public String orderDate;

    @SerializedName("ConsigneeName")
    public String consigneeName;

    @SerializedName("LastName")
    public String lastName;

    @SerializedName("ShippingAddress")
    public String shippingAddress;

    @SerializedName("Address")
    public String address;

    @SerializedName("Landmark")
    public String landmark;

    @SerializedName("City")
    public String city;

    @SerializedName("State")
    public String state;

    @SerializedName("Pincode")
    public String pincode;

    @SerializedName("Mobile")
    public String mobile;

    @SerializedName("Email")
    public String email;

    @SerializedName("ShippedDate")
    public String shippedDate;

    @SerializedName("DeliveredOnString")
    public String deliveredOn;

}
