/*
 * Holds five string counts keyed "1 day" through "5 day" from a delivery-count JSON object, which
 * Gson reads into fields with plain getters and setters.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryCount {

    @SerializedName("1 day")
    @Expose
    private String _1Day;
    @SerializedName("2 day")
    @Expose
    private String _2Day;
    @SerializedName("3 day")
    @Expose
    private String _3Day;
    @SerializedName("4 day")
    @Expose
    private String _4Day;
    @SerializedName("5 day")
    @Expose
    private String _5Day;

    public String get1Day() {
        return _1Day;
    }

    public String get2Day() {
        return _2Day;
    }

    public String get3Day() {
        return _3Day;
    }

    public String get4Day() {
        return _4Day;
    }

    public String get5Day() {
        return _5Day;
    }

    public void set1Day(String _1Day) {
        this._1Day = _1Day;
    }

    public void set2Day(String _2Day) {
        this._2Day = _2Day;
    }

    public void set3Day(String _3Day) {
        this._3Day = _3Day;
    }

    public void set4Day(String _4Day) {
        this._4Day = _4Day;
    }

    public void set5Day(String _5Day) {
        this._5Day = _5Day;
    }

}
