/*
 * Gson model for one local sections entry: a city with three image URLs (blue, regular, tablet)
 * and its weather city name and id, all kept as strings.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigDataLocalSection {
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("blueImageUrl")
    public String blueImageUrl;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("tabletImageUrl")
    public String tabletImageUrl;
    @Expose
    @SerializedName("weatherCityName")
    public String weatherCityName;
    @Expose
    @SerializedName("weatherCityId")
    public String weatherCityId;

}
