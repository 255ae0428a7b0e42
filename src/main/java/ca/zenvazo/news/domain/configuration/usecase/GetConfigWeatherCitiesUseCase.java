/*
 * Emits the weather cities to show, one at a time. It uses the user's stored selection when there
 * is one, and otherwise the cities listed in the configuration. Storage is read first and
 * collected into a list, and only an empty list triggers the repository read, so stored and
 * configured cities are never mixed.
 */
package ca.zenvazo.news.domain.configuration.usecase;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GetConfigWeatherCitiesUseCase {

    private static final String TAG = GetConfigWeatherCitiesUseCase.class.getSimpleName();
    private final ConfigRepository mRepository;
    private final LogUtils mLog;
    private final WeatherStorage mWeatherStorage;

    public GetConfigWeatherCitiesUseCase(ConfigRepository repository, WeatherStorage weatherStorage, LogUtils log) {
        mRepository = repository;
        mWeatherStorage = weatherStorage;
        mLog = log;
    }

    public Observable<WeatherCityEntity> execute(Void... args) {
        mLog.d(TAG, "execute() called");
        // Storage errors are swallowed: cities read before a failure are kept and the stream
        // completes. A read that fails before yielding any city therefore falls back to the
        // configuration.
        return mWeatherStorage.readSelectedWeatherCities()
                .onErrorResumeNext(Observable.empty())
                .toList()
                .onErrorReturnItem(new ArrayList<>())
                .flatMapObservable(weatherCities ->
                        !weatherCities.isEmpty()
                                ? Observable.fromIterable(weatherCities)
                                : mRepository.getConfig()
                                .flatMapObservable(configEntity -> Observable.fromIterable(configEntity.getWeatherCities()))
                                .onErrorResumeNext(throwable -> {
                                    // Only the configuration fallback reports failures, logged and
                                    // wrapped in UseCaseException; the storage path never errors.
                                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                                    return Observable.error(new UseCaseException(throwable));
                                }));
    }

}
