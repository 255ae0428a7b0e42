/*
 * Seeds storage with the weather cities taken from the config. It chains the config lookup into a
 * single persist call, and any failure along the way surfaces as a UseCaseException.
 */
package ca.zenvazo.news.domain.weather.usecase.cities;

import ca.zenvazo.news.domain.configuration.model.ConfigEntity;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Completable;

/**
 * Use case to save default weather cities to storage
 */
public class SaveDefaultWeatherCitiesUseCase {

    private static final String TAG = SaveDefaultWeatherCitiesUseCase.class.getSimpleName();
    private final ConfigRepository mConfigRepository;
    private final WeatherStorage mWeatherStorage;
    private final LogUtils mLog;

    public SaveDefaultWeatherCitiesUseCase(ConfigRepository configRepository,
                                           WeatherStorage weatherStorage,
                                           LogUtils log) {
        mConfigRepository = configRepository;
        mWeatherStorage = weatherStorage;
        mLog = log;
    }

    @SuppressWarnings("unchecked")
    public final Completable execute(Void... param) {
        mLog.d(TAG, "execute() called");
        // Config, mapping and persist errors all end at the same onErrorResumeNext. The list is
        // written in one persistSelectedWeatherCities call. If getWeatherCities returned null,
        // RxJava's map would signal a NullPointerException, which is also logged and wrapped here.
        return mConfigRepository.getConfig()
                .map(ConfigEntity::getWeatherCities)
                .flatMapCompletable(weatherCityEntityList ->
                        mWeatherStorage.persistSelectedWeatherCities(weatherCityEntityList)
                ).onErrorResumeNext((Throwable throwable) -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Completable.error(new UseCaseException(throwable));
                });
    }
}
