/*
 * Gson model of one image entry: the item_image string, which is null when the key is absent.
 */
package valnorel.com.Jivati.Retrofit.JSON.ImageName;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("item_image")
    @Expose
    private String itemImage;

    public String getItemImage() {
        return itemImage;
    }

}
