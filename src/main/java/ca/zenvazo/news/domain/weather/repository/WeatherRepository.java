/*
 * Declares the lookup of the weather for a single city code.
 */
package ca.zenvazo.news.domain.weather.repository;

import ca.zenvazo.news.domain.weather.model.WeatherEntity;

import io.reactivex.Single;

public interface WeatherRepository {
    Single<WeatherEntity> getWeather(String cityCode);
}
