/*
 * Contract for loading a Weather2Entity for a coordinates string, delivered as a Single.
 */
package ca.zenvazo.news.weather2.repository;

import ca.zenvazo.news.weather2.model.Weather2Entity;

import io.reactivex.Single;

public interface Weather2Repository {
    Single<Weather2Entity> getWeather(final String coordinates);
}
