/*
 * Gson model holding three string identifiers whose upper-case field names match their JSON keys
 * exactly.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigDataKruxConfig {
    @Expose
    @SerializedName("KRUX_CONFIG_ID")
    public String KRUX_CONFIG_ID;
    @Expose
    @SerializedName("KRUX_VIDEO_START_ID")
    public String KRUX_VIDEO_START_ID;
    @Expose
    @SerializedName("KRUX_VIDEO_COMPLETION_ID")
    public String KRUX_VIDEO_COMPLETION_ID;
}
