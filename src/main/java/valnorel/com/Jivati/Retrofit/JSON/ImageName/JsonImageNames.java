/*
 * Gson model of a reply that lists image entries under "images"; getImages returns null when the
 * key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON.ImageName;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonImageNames {

    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    public List<Image> getImages() {
        return images;
    }

}
