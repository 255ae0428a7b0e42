/*
 * Validates that exactly one list of cities was passed, then persists it as the user's selected
 * weather cities. Bad input is turned into a failed Completable instead of a thrown exception.
 */
package ca.zenvazo.news.domain.weather.usecase.cities;

import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Completable;

import java.util.List;

/**
 * Use case to save weather cities selected by the user
 */
public class SaveSelectedWeatherCitiesUseCase {

    private static final String TAG = SaveSelectedWeatherCitiesUseCase.class.getSimpleName();
    private final WeatherStorage mStorage;
    private final LogUtils mLog;

    public SaveSelectedWeatherCitiesUseCase(WeatherStorage weatherStorage, LogUtils log) {
        mStorage = weatherStorage;
        mLog = log;
    }

    @SafeVarargs
    public final Completable execute(List<WeatherCityEntity>... weatherCities) {
        try {
            // Exactly one list is accepted. For example, execute() or a null array both report
            // "received 0", and passing two lists reports "received 2".
            if (weatherCities != null && weatherCities.length == 1) {
                ValueHelper.requireInstance(weatherCities[0], List.class);
                List<WeatherCityEntity> weatherCitiesList = weatherCities[0];
                // Errors raised by storage while persisting are returned as they are and are not
                // wrapped in UseCaseException.
                return mStorage.persistSelectedWeatherCities(weatherCitiesList);
            } else {
                throw new IllegalArgumentException("Invalid number of arguments - " +
                        "expected " + 1 + " received " + (weatherCities != null ?
                        weatherCities.length : 0));
            }
        } catch (IllegalArgumentException e) {
            // Because of this catch, argument errors reach the caller only on subscription, as a
            // UseCaseException.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new UseCaseException(e));
        }
    }
}
