/*
 * Ad slot dimensions as received, with height and width kept as strings and not parsed into
 * numbers here.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataAdverstisementSize {

    @SerializedName("height")
    @Expose
    public String height;
    @SerializedName("width")
    @Expose
    public String width;

}
