/*
 * One line of a customer's cart from the cart endpoints, with prices, quantity and total held as
 * ints, so a fractional value such as 12.5 makes Gson throw while parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CartItem {

    @SerializedName("Id")
    public int id;

    @SerializedName("ProductId")
    public int productId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Price")
    public int price;

    @SerializedName("Quantity")
    public int quantity;

    @SerializedName("ImageUrl")
    public String imageUrl;

    @SerializedName("GrandTotal")
    public int grandTotal;

}
