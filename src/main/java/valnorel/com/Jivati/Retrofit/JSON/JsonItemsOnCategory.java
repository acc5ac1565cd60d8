/*
 * Wraps getItemsBasedOnCategory's response. The list comes from the top-level key "Items", which
 * needs the capital I, and is null if that key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonItemsOnCategory {

    @SerializedName("Items")
    @Expose
    private List<JsonItemsOnCategoryData> items = null;

    public List<JsonItemsOnCategoryData> getItems() {
        return items;
    }

    public void setItems(List<JsonItemsOnCategoryData> items) {
        this.items = items;
    }

}
