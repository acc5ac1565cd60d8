/*
 * Wraps getCategory's response: Gson fills the list from the top-level "category" array and leaves
 * it null when that key is absent, so check for null before iterating.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonCategory {

    @SerializedName("category")
    @Expose
    private List<JsonCategoryData> category = null;

    public List<JsonCategoryData> getCategory() {
        return category;
    }

    public void setCategory(List<JsonCategoryData> category) {
        this.category = category;
    }

}
