/*
 * Destination-specific part of the config, holding text resources and settings such as ad and live
 * video data.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataDestinationConfiguration {

    @SerializedName("Resources")
    @Expose
    public CapiDataResources Resources;
    @SerializedName("Settings")
    @Expose
    public CapiDataSettings Settings;

}
