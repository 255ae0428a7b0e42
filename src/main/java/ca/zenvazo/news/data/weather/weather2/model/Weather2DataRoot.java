/*
 * Top-level Gson model whose single data field holds the current-weather object.
 */
package ca.zenvazo.news.data.weather.weather2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weather2DataRoot {
    @SerializedName("data")
    @Expose
    public Weather2Data data;
}
