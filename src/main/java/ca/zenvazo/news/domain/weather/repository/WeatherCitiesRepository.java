/*
 * Declares the source of weather cities that the city search use case filters by name.
 */
package ca.zenvazo.news.domain.weather.repository;

import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;

import io.reactivex.Observable;

public interface WeatherCitiesRepository {
    Observable<WeatherCityEntity> getCities();
}
