/*
 * Holds postlogin's reply, a user object and an error string. getError returns the field Gson
 * fills from the JSON key "erorr", spelled that way, and both values are null when absent.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jsonlogin {

    @SerializedName("erorr")
    @Expose
    private String erorr;
    @SerializedName("user")
    @Expose
    private User user;

    public String getError() {
        return erorr;
    }

    public User getUser() {
        return user;
    }

    public void setErorr(String erorr) {
        this.erorr = erorr;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
