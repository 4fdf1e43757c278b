/*
 * An entry that both getOffers and getNewArrivals return in a PagedResult, each string read from
 * its named JSON key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Offer {

    @SerializedName("ImageURL")
    public String imageUrl;

    @SerializedName("Text")
    public String text;

    @SerializedName("Description")
    public String description;

    @SerializedName("SlugUrl")
    public String slugUrl;

}
