/*
 * Account record that the sign-up, login and profile calls return inside ApiResponse, each field
 * read from the matching capitalised JSON key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Email")
    public String email;

    @SerializedName("Mobile")
    public String mobile;

    @SerializedName("Password")
    public String password;

}
