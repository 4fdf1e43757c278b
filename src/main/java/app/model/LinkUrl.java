/*
 * Holds one URL string, used as the image element type in feedback lists.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LinkUrl {

    @SerializedName("URL")
    public String url;

}
