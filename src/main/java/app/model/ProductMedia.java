/*
 * One media entry from getProductImages, holding image and video URL strings, either of which is
 * null if its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ProductMedia {

    @SerializedName("ImageURL")
    public String imageUrl;

    @SerializedName("VideoURL")
    public String videoUrl;

}
