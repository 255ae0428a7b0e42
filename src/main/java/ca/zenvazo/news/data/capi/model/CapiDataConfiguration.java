/*
 * Top level of the config payload, split into destination settings and global resources, with Gson
 * filling the fields from their capitalised JSON keys.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataConfiguration {

    @SerializedName("DestinationConfiguration")
    @Expose
    public CapiDataDestinationConfiguration DestinationConfiguration;
    @SerializedName("GlobalConfiguration")
    @Expose
    public CapiDataGlobalConfiguration GlobalConfiguration;

}
