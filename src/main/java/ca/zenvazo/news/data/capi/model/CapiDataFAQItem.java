/*
 * List of question and answer entries for one FAQ section, read from the JSON array under item.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapiDataFAQItem {

    @SerializedName("item")
    @Expose
    public List<CapiDataFAQQuestionAnswer> items;

}
