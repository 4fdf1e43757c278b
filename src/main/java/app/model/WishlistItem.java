/*
 * A wishlist entry from the wishlist endpoints, each field read from its annotated key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class WishlistItem {

    @SerializedName("ProductId")
    public int productId;

    @SerializedName("ProductMainId")
    public int productMainId;

    @SerializedName("CustomerId")
    public int customerId;

    @SerializedName("Name")
    public String name;

    /**
     * Boxed Float, so a missing or null Star stays null rather than 0, and unboxing it into a
     * float throws NullPointerException.
     */
    @SerializedName("Star")
    public Float star;

    @SerializedName("Price")
    public int price;

    @SerializedName("ImageUrl")
    public String imageUrl;

}
