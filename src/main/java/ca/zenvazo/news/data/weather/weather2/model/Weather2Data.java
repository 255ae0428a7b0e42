/*
 * Gson model of the inner weather object: description text, an integer icon code and a
 * temperature.
 */
package ca.zenvazo.news.data.weather.weather2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weather2Data {
    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("icon")
    @Expose
    public int icon;

    @SerializedName("temperature")
    @Expose
    public double temperature;
}
