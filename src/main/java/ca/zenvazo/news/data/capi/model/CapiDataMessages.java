/*
 * Static page texts from the config (about, terms and conditions, and privacy policy), each a
 * multilingual text object.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataMessages {

    @SerializedName("about")
    @Expose
    public MultiLangTextObj about;
    @SerializedName("termsandconditions")
    @Expose
    public MultiLangTextObj termsandconditions;
    @SerializedName("privacypolicy")
    @Expose
    public MultiLangTextObj privacypolicy;

}
