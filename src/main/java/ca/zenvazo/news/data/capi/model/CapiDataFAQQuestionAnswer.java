/*
 * One FAQ entry mapped from the JSON keys q and a, both kept as strings.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataFAQQuestionAnswer {

    @SerializedName("q")
    @Expose
    public String q;
    @SerializedName("a")
    @Expose
    public String a;

}
