/*
 * Declares a Retrofit call that fetches current weather for a coordinate string and emits the
 * parsed JSON once through an RxJava Single.
 */
package ca.zenvazo.news.data.weather.weather2;

import ca.zenvazo.news.data.weather.weather2.model.Weather2DataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface Weather2DataService {
    @GET("currentWeather.{coordinates}.html")
    Single<Weather2DataRoot> getWeather2(@Path(value = "coordinates", encoded = true) String latitudeLongitude);
}
