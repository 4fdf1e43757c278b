/*
 * Unwrapped reply of getRsaKey, whose key text Gson reads from the RsaKey field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RsaKey {

    @SerializedName("RsaKey")
    public String rsaKey;

}
