/*
 * Generic list envelope: values holds the parsed elements of type T and totalRecords the count the
 * server reports; nothing here ties totalRecords to values.size().
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResult<T> {

    @Expose
    @SerializedName("TotalRecords")
    public Integer totalRecords;

    @Expose
    @SerializedName("Values")
    public List<T> values;

}
