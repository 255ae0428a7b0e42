/*
 * Forwards storage's signal of whether the selected weather city has been updated, with errors
 * silenced.
 */
package ca.zenvazo.news.domain.weather.usecase.city;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Observable;

/**
 * Use case to query if the weather city selected by the user has been updated
 */
public class HasSelectedWeatherCityUpdatedUseCase {

    private static final String TAG = HasSelectedWeatherCityUpdatedUseCase.class.getSimpleName();
    private final WeatherStorage mWeatherStorage;
    private final LogUtils mLog;

    public HasSelectedWeatherCityUpdatedUseCase(WeatherStorage weatherStorage, LogUtils log) {
        mWeatherStorage = weatherStorage;
        mLog = log;
    }

    public final Observable<Boolean> execute(Void... param) {
        mLog.d(TAG, "execute() called");
        // An error ends the stream without emitting anything, so subscribers cannot tell a failure
        // apart from no update signal.
        return mWeatherStorage.hasSelectedWeatherCityUpdated()
                .onErrorResumeNext(Observable.empty());
    }
}
