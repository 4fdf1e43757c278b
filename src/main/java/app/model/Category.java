/*
 * A category from getCategories or getCategory; missing keys leave id at 0, isContainProduct false
 * and the strings null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("ImageURL")
    public String imageUrl;

    @SerializedName("IsContainProduct")
    public boolean isContainProduct;

    @SerializedName("SlugUrl")
    public String slugUrl;

}
