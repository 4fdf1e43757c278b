/*
 * Generic payload from getDeals, whose product list elements are built as T, here Product.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Deal<T> {

    @SerializedName("Millisecond")
    public int millisecond;

    @SerializedName("product")
    public List<T> products;

}
