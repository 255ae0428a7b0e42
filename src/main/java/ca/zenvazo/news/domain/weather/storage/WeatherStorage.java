package ca.zenvazo.news.domain.weather.storage;

import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

/**
 * Weather storage interface for selected weather city
 */
public interface WeatherStorage {

    /**
     * Persists user selected weather city
     *
     * @param weatherCityEntity weather city entity
     * @return Completable
     */
    Completable persistSelectedWeatherCity(WeatherCityEntity weatherCityEntity);

    /**
     * Returns selected weather city
     *
     * @return Maybe<WeatherCityEntity>
     */
    Maybe<WeatherCityEntity> readSelectedWeatherCity();

    /**
     * Persists selected weather cities list
     *
     * @param weatherCities weather city entity list
     * @return Completable
     */
    Completable persistSelectedWeatherCities(List<WeatherCityEntity> weatherCities);

    /**
     * Returns selected weather cities list
     *
     * @return Observable
     */
    Observable<WeatherCityEntity> readSelectedWeatherCities();

    /**
     * Returns if weather city selected has been updated
     *
     * @return true if weather city selected by the user has been updated, false otherwise
     */
    Observable<Boolean> hasSelectedWeatherCityUpdated();
}
