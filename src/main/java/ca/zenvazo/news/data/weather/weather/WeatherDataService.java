package ca.zenvazo.news.data.weather.weather;

import ca.zenvazo.news.data.weather.weather.model.WeatherDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface for interacting with the weather APIs.
 *
 */
public interface WeatherDataService {

    /**
     * Retrieves weather data for a city.
     *
     * @param cityID is the id of the city to find weather details for.
     *
     * @return Single for {@link WeatherDataRoot}.
     */
    @GET("{cityId}.xml")
    Single<WeatherDataRoot> getWeather(@Path("cityId") String cityID);
}
