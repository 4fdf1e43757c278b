/*
 * Single text value that getHighlightText returns wrapped in ApiResponse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Highlight {

    @SerializedName("Value")
    public String value;

}
