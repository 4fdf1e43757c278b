/*
 * One banner entry from getBanners, with each field read from its annotated key; the int and
 * boolean fields fall back to 0 and false when a key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("Text")
    public String text;

    @SerializedName("ImgURL")
    public String imageUrl;

    @SerializedName("CategoryId")
    public int categoryId;

    @SerializedName("ProductMainId")
    public int productMainId;

    @SerializedName("CategorySlug")
    public String categorySlug;

    @SerializedName("ProductId")
    public int productId;

    @SerializedName("IsContainProduct")
    public boolean isContainProduct;
}
