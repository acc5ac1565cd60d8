/*
 * Gson model of one category entry, with its name read as a string from the "category" key.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonCategoryData {

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

}
