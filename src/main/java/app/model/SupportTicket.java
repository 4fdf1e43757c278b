/*
 * A support ticket or reply, shared by every support endpoint; fields a given endpoint leaves out
 * stay null or 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SupportTicket {

    @SerializedName("Id")
    public int id;

    @SerializedName("OrderId")
    public int orderId;

    @SerializedName("OrderProduct")
    public String orderProduct;

    @SerializedName("CreatedDateString")
    public String createdDate;

    @SerializedName("StatusName")
    public String statusName;

    @SerializedName("Issue")
    public String issue;

    @SerializedName("Customer")
    public String customer;

    @SerializedName("Admin")
    public String admin;

    @SerializedName("ReplyText")
    public String replyText;

    /**
     * adminId and productId are boxed, so null marks an absent value, unlike id and orderId, which
     * read 0.
     */
    @SerializedName("AdminId")
    public Integer adminId;

    @SerializedName("ProductId")
    public Integer productId;

    @SerializedName("ProductName")
    public String productName;

}
