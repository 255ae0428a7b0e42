/*
 * Destination resources block that bundles the static page texts under Messages and the FAQ
 * content under FAQ.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataResources {

    @SerializedName("Messages")
    @Expose
    public CapiDataMessages Messages;
    @SerializedName("FAQ")
    @Expose
    public CapiDataFAQ FAQ;

}
