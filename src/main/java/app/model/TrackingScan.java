/*
 * One tracking event from trackOrder, with the scan time kept as the server's preformatted string
 * and location and instructions as plain text.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TrackingScan {

    @SerializedName("ScanDateTimeString")
    public String scanDateTime;

    @SerializedName("Scan")
    public String scan;

    @SerializedName("ScannedLocation")
    public String scannedLocation;

    @SerializedName("Instructions")
    public String instructions;

}
