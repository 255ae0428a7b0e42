package ca.zenvazo.news.domain.weather.usecase;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.model.WeatherEntity;
import ca.zenvazo.news.domain.weather.repository.WeatherRepository;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Observable;

/**
 * UseCase to handle the retrieval of the weather for the weather city.
 * <p>
 * If the user has not selected any weather city, the default city from config would be used otherwise,
 * the preferred weather city selected by the user is used.
 */
public class GetWeatherUseCase {

    private static final String TAG = GetWeatherUseCase.class.getSimpleName();
    private final WeatherRepository mWeatherRepository;
    private final ConfigRepository mConfigRepository;
    private final WeatherStorage mWeatherStorage;
    private final BrandConfigUtil mBrandConfigUtil;
    private final LogUtils mLog;

    public GetWeatherUseCase(ConfigRepository configRepository, WeatherRepository weatherRepository,
                             WeatherStorage weatherStorage, BrandConfigUtil brandConfigUtil, LogUtils log) {
        mConfigRepository = configRepository;
        mWeatherRepository = weatherRepository;
        mWeatherStorage = weatherStorage;
        mBrandConfigUtil = brandConfigUtil;
        mLog = log;
    }

    /**
     * Only one argument that is true counts as a toolbar request; no arguments, a null array,
     * several values or false all mean not for the toolbar.
     */
    public Observable<WeatherEntity> execute(Boolean... forToolbar) {
        try {
            boolean isForToolbar = forToolbar != null && forToolbar.length == 1 && forToolbar[0];
            mLog.d(TAG, "execute(forToolbar = " + isForToolbar + ") called");
            // only fetch the weather if the forToolbar parameter is false or hasWeatherInToolbar is true
            if (isForToolbar && !mBrandConfigUtil.hasWeatherInToolbar()) {
                mLog.w(TAG, "forToolbar=true && hasWeatherInToolbar=false");
                // never() rather than empty(), so a toolbar subscriber neither completes nor
                // errors when the brand has no toolbar weather.
                return Observable.never();
            }
            // The city comes from the first source that yields one: the saved preferred city, then
            // the first saved city (firstOrError errors on an empty list), then the weather city
            // of the config's first local section.
            return mWeatherStorage.readSelectedWeatherCity() // gets the preferred city saved by the user
                    .switchIfEmpty(mWeatherStorage.readSelectedWeatherCities().firstOrError() // if not saved, gets the first city saved by the user
                            .onErrorResumeNext(throwable -> mConfigRepository.getConfig()
                                    // otherwise, consume the default first city in default section
                                    .map(c -> c.getLocalSections().get(0).getWeatherCity())
                            ))
                    .map(WeatherCityEntity::getCityCode)
                    .flatMapObservable(c -> mWeatherRepository.getWeather(c).toObservable())
                    .onErrorResumeNext(throwable -> {
                        // Any failure after subscription ends up here, including an empty local
                        // section list (get(0) throws) and weather lookup errors, and is wrapped
                        // as UseCaseException.
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Observable.error(new UseCaseException(throwable));
                    });
        } catch (IllegalArgumentException e) {
            // Only exceptions thrown while the chain is being built reach this catch.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
