/*
 * A product review from the feedback endpoints. feedbackImages elements are built as T, so
 * Feedback<LinkUrl> yields LinkUrl objects. Only that field carries @Expose, which matters to a
 * Gson set to require it.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feedback<T> {

    @SerializedName("Star")
    public int star;

    @SerializedName("Comment")
    public String comment;

    @SerializedName("CustomerName")
    public String customerName;

    @SerializedName("RelativeTime")
    public String relativeTime;

    @Expose
    @SerializedName("feedbackImages")
    public List<T> feedbackImages;

}
