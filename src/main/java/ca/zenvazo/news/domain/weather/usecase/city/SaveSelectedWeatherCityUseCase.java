/*
 * Validates a single weather city argument and persists it as the user's selected city. Argument
 * problems come back as a failed Completable that wraps a UseCaseException.
 */
package ca.zenvazo.news.domain.weather.usecase.city;

import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Completable;

/**
 * Use case for weather city selected by the user
 */
public class SaveSelectedWeatherCityUseCase {

    private static final String TAG = SaveSelectedWeatherCityUseCase.class.getSimpleName();
    private final WeatherStorage mStorage;
    private final LogUtils mLog;

    public SaveSelectedWeatherCityUseCase(WeatherStorage weatherStorage, LogUtils log) {
        mStorage = weatherStorage;
        mLog = log;
    }

    public final Completable execute(WeatherCityEntity... weatherCity) {
        try {
            // Only one city is accepted. A call with no arguments or with a null array reports
            // "received 0".
            if (weatherCity != null && weatherCity.length == 1) {
                ValueHelper.requireInstance(weatherCity[0], WeatherCityEntity.class);
                WeatherCityEntity weatherCityEntity = weatherCity[0];
                // Errors from persisting are passed through without being wrapped.
                return mStorage.persistSelectedWeatherCity(weatherCityEntity);
            } else {
                throw new IllegalArgumentException("Invalid number of arguments - " +
                        "expected " + 1 + " received " + (weatherCity != null ? weatherCity.length :
                        0));
            }
        }  catch (IllegalArgumentException e) {
            // The argument-count error, and any IllegalArgumentException thrown by the instance
            // check, is logged and deferred to subscription.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new UseCaseException(e));
        }
    }
}
