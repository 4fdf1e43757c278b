/*
 * Generic envelope for single-object replies: Gson fills code and message, and builds item as
 * whatever T the ApiService method declares.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @Expose
    @SerializedName("Code")
    public Integer code;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("Item")
    public T item;

}
