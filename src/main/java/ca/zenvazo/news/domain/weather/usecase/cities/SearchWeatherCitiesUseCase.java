/*
 * Searches the known weather cities by a single query string. It validates the argument, then
 * filters the repository's city stream down to the names that start with the query. Invalid input
 * yields an empty result rather than an error.
 */
package ca.zenvazo.news.domain.weather.usecase.cities;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.repository.WeatherCitiesRepository;

import io.reactivex.Observable;

/**
 * Use case to search for weather cities
 * Example of query to search for : Toronto
 */
public class SearchWeatherCitiesUseCase {

    private static final String TAG = SearchWeatherCitiesUseCase.class.getSimpleName();
    private final WeatherCitiesRepository mRepository;
    private final LogUtils mLog;

    public SearchWeatherCitiesUseCase(WeatherCitiesRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    public Observable<WeatherCityEntity> execute(String... queries) {
        try {
            if (queries != null && queries.length == 1) {
                ValueHelper.requireInstance(queries[0], String.class);
                ValueHelper.requireValue(queries[0], "Search query cannot be null or empty");
                final String query = queries[0];
                mLog.d(TAG, "execute() called with query = [" + query + "]");

                return mRepository.getCities()
                        .filter(weatherCityEntity -> weatherCityEntity.getCity().regionMatches(true, 0, query, 0, query.length()));
            } else {
                throw new IllegalArgumentException("Invalid number of arguments - " +
                        "expected " + 1 + " received " + (queries != null ? queries.length :
                        0));
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.empty();
        }
    }
}
