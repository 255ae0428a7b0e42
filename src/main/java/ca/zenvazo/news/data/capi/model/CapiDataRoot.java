/*
 * Entry point that Gson parses the config response into, with everything nested under the
 * Configuration key.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataRoot {

    @SerializedName("Configuration")
    @Expose
    public CapiDataConfiguration Configuration;

}
