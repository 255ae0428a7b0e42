/*
 * Produces the weather cities the user has selected. It falls back to the cities listed in the
 * remote config when storage holds none.
 */
package ca.zenvazo.news.domain.weather.usecase.cities;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Observable;

/**
 * Use case to retrieve weather city list selected by the user
 */
public class GetSelectedWeatherCitiesUseCase {

    private static final String TAG = GetSelectedWeatherCitiesUseCase.class.getSimpleName();
    private final ConfigRepository mConfigRepository;
    private final WeatherStorage mWeatherStorage;
    private final LogUtils mLog;

    public GetSelectedWeatherCitiesUseCase(ConfigRepository configRepository,
                                           WeatherStorage weatherStorage,
                                           LogUtils log) {
        mConfigRepository = configRepository;
        mWeatherStorage = weatherStorage;
        mLog = log;
    }

    @SuppressWarnings("unchecked")
    public final Observable<WeatherCityEntity> execute(Void... param) {
        mLog.d(TAG, "execute() called");
        // The fallback runs only if storage completes without emitting anything. getConfig() is
        // called as soon as execute runs, but its result is only subscribed when the stored list
        // is empty. The error wrapping is attached to the fallback alone. Config failures reach
        // the caller as UseCaseException, while errors from reading storage pass through
        // unchanged.
        return mWeatherStorage.readSelectedWeatherCities()
                .switchIfEmpty(mConfigRepository.getConfig()
                        .flatMapObservable(config -> Observable.fromIterable(config
                                .getWeatherCities()))
                        .onErrorResumeNext((Throwable throwable) -> {
                            mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                            return Observable.error(new UseCaseException(throwable));
                        })
                );
    }
}
