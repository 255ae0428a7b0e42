/*
 * Top-level wrapper binding the WeatherCities JSON array to a list of city models.
 */
package ca.zenvazo.news.data.newsmaster.weathercities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherCitiesDataRoot {
    @Expose
    @SerializedName("WeatherCities")
    public List<WeatherCitiesDataCity> WeatherCities;
}
