/*
 * Top-level Gson model of the configuration response: a timestamp read into a Calendar, an error
 * flag and the nested configuration object.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public final class ConfigDataRoot {
    @Expose
    @SerializedName("DateTime")
    public Calendar DateTime;
    @Expose
    @SerializedName("IsError")
    public boolean IsError;
    @Expose
    @SerializedName("Configuration")
    public ConfigDataConfiguration Configuration;
}
