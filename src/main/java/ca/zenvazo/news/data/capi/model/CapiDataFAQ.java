/*
 * Wraps the FAQ section, of which only the English block under the key en is mapped.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataFAQ {

    @SerializedName("en")
    @Expose
    public CapiDataFAQEn en;

}
