/*
 * Contract for fetching a WeatherEntity for a city id, delivered as an RxJava Single.
 */
package ca.zenvazo.news.weather.repository;

import ca.zenvazo.news.weather.model.WeatherEntity;

import io.reactivex.Single;

public interface WeatherRepository {
    Single<WeatherEntity> getWeather(String cityId);
}
