/*
 * Resolves the user's weather city through a chain of fallbacks. It tries the stored selection
 * first, then the first stored city, then the first city in the config. When none can be found, it
 * completes empty.
 */
package ca.zenvazo.news.domain.weather.usecase.city;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Maybe;

/**
 * Use case to retrieve weather city selected by the user
 */
public class GetSelectedWeatherCityUseCase {

    private static final String TAG = GetSelectedWeatherCityUseCase.class.getSimpleName();
    private final ConfigRepository mConfigRepository;
    private final WeatherStorage mWeatherStorage;
    private final LogUtils mLog;

    public GetSelectedWeatherCityUseCase(ConfigRepository configRepository, WeatherStorage weatherStorage,
                                         LogUtils log) {
        mConfigRepository = configRepository;
        mWeatherStorage = weatherStorage;
        mLog = log;
    }

    @SuppressWarnings("unchecked")
    public final Maybe<WeatherCityEntity> execute(Void... param) {
        mLog.d(TAG, "execute() called");
        // The stored list is tried only if no single city is stored. firstOrError fails on an
        // empty list, and that failure moves on to the config's first city. Any remaining error
        // becomes Maybe.empty(), including a failed read, a failed config or get(0) on an empty
        // config list.
        return mWeatherStorage.readSelectedWeatherCity()
                .switchIfEmpty(mWeatherStorage.readSelectedWeatherCities().firstOrError()
                        .onErrorResumeNext(throwable -> mConfigRepository.getConfig()
                                .map(config -> config.getWeatherCities().get(0)))
                ).toMaybe().onErrorResumeNext(Maybe.empty());
    }
}
