/*
 * A notification entry from getNotifications; its id fields default to 0 and its strings to null
 * when their keys are absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageUrl;

    @SerializedName("NotificationDateString")
    public String notificationDate;

    @SerializedName("CategoryId")
    public int categoryId;

    @SerializedName("ProductMainId")
    public int productMainId;

    @SerializedName("ProductId")
    public int productId;

    /**
     * The JSON key is spelled Notificationtype with a lowercase t, and Gson matches it exactly.
     */
    @SerializedName("Notificationtype")
    public String notificationType;

    @SerializedName("OfferSlug")
    public String offerSlug;

}
