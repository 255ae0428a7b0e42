/*
 * English FAQ grouped into login, app and video sections.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataFAQEn {

    @SerializedName("login")
    @Expose
    public CapiDataFAQItem login;
    /**
     * Any of three keys fills this field, and if several appear Gson keeps the last one read.
     */
    @SerializedName(value = "ctvnewsgo", alternate = { "cp24go", "bnngo" })
    @Expose
    public CapiDataFAQItem app;
    @SerializedName("video")
    @Expose
    public CapiDataFAQItem video;

}
