/*
 * A product as the listing, search, deal and detail endpoints return it. Gson fills each field
 * from its annotated key, leaving absent numbers at 0, booleans false and strings null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("Id")
    public int id;

    /**
     * Separate from id: the key is Productid with a lowercase i, and Gson matches keys
     * case-sensitively, so a reply keyed ProductId leaves this at 0.
     */
    @SerializedName("Productid")
    public int productId;

    @SerializedName("ProductMainId")
    public int productMainId;

    @SerializedName("ColorId")
    public int colorId;

    @SerializedName("ColorCode")
    public String colorCode;

    @SerializedName("Star")
    public float star;

    /**
     * Price and the discount figures are whole ints, so a JSON value like 99.5 makes Gson throw,
     * while star is a float and accepts fractions.
     */
    @SerializedName("Price")
    public int price;

    @SerializedName("CurrentStock")
    public int currentStock;

    @SerializedName("ShortDescription")
    public String shortDescription;

    @SerializedName("Features")
    public String features;

    @SerializedName("WarrantyInfo")
    public String warrantyInfo;

    @SerializedName("Category")
    public String category;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageUrl")
    public String imageUrl;

    /**
     * Key spelled IsinWishlist; this reads false both when the reply says false and when the key
     * is absent.
     */
    @SerializedName("IsinWishlist")
    public boolean isInWishlist;

    @SerializedName("MaxPrice")
    public int maxPrice;

    @SerializedName("DiscountPer")
    public int discountPer;

    @SerializedName("Percentage")
    public int percentage;

    @SerializedName("Slug")
    public String slug;

    @SerializedName("Discount")
    public int discount;

}
