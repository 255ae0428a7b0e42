/*
 * Gson model for the object under the "Configuration" key, holding only the nested destination
 * configuration.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigDataConfiguration {
    @Expose
    @SerializedName("DestinationConfiguration")
    public ConfigDataDestinationConfiguration DestinationConfiguration;
}
