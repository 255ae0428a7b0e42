/*
 * Model for one weather city entry, carrying both Gson and Simple XML annotations with matching
 * names on each field.
 */
package ca.zenvazo.news.data.newsmaster.weathercities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;

public class WeatherCitiesDataCity {
    @Expose
    @SerializedName("cityCode")
    @Element(name = "cityCode")
    public String cityCode;

    @Expose
    @SerializedName("cityName")
    @Element(name = "cityName")
    public String cityName;

    @Expose
    @SerializedName("province")
    @Element(name = "province")
    public String province;
}
