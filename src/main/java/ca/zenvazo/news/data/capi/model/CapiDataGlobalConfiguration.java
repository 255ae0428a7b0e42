/*
 * Global part of the config, which carries only its Resources block here.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataGlobalConfiguration {

    @SerializedName("Resources")
    @Expose
    public CapiDataGlobalResources Resources;

}
