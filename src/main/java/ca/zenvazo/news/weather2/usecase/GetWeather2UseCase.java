/*
 * Streams the weather for the first stored Weather2 city, looked up by its coordinates through
 * Weather2Repository. Every list the storage publishes is handled, not only the first one. Each
 * non-empty list starts a new fetch, and empty lists are skipped. A toolbar call on a brand
 * without toolbar weather gets a stream that never emits. Any failure is logged and wrapped in
 * UseCaseException.
 */
package ca.zenvazo.news.weather2.usecase;

import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.model.Weather2Entity;
import ca.zenvazo.news.weather2.repository.Weather2Repository;

import com.evtara.media.news.sdk.model.weather.Weather2City;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import io.reactivex.Observable;

import java.util.List;

public class GetWeather2UseCase implements UseCase<Observable<Weather2Entity>, Boolean> {
    private static final String TAG = GetWeather2UseCase.class.getSimpleName();

    private final LogUtils mLog;
    private final Weather2Repository mWeatherRepository;
    private final Weather2CitiesLocalStorage mWeather2CitiesLocalStorage;
    private final BrandConfigUtil mBrandConfigUtil;

    public GetWeather2UseCase(final Weather2Repository weatherRepository, final Weather2CitiesLocalStorage weatherCitiesLocalStorage, final BrandConfigUtil brandConfigUtil, final LogUtils log) {
        mWeatherRepository = weatherRepository;
        mWeather2CitiesLocalStorage = weatherCitiesLocalStorage;
        mBrandConfigUtil = brandConfigUtil;
        mLog = log;
    }

    @Override
    public Observable<Weather2Entity> execute(final Boolean... forToolbar) {
        try {
            // For example, execute(true) sets toolbar mode, while execute(), execute(false) or
            // execute(true, true) does not.
            final boolean forToolbarOnly = forToolbar != null && forToolbar.length == 1 && forToolbar[0];
            mLog.d(TAG, "execute(forToolbar = " + forToolbarOnly + ") called");
            if (forToolbarOnly && !mBrandConfigUtil.hasWeatherInToolbar()) {
                mLog.w(TAG, "forToolbar=true && hasWeatherInToolbar=false");
                return Observable.never();
            }
            else {
                return Observable.fromPublisher(mWeather2CitiesLocalStorage.read())
                        .cast(List.class)
                        .map(weather2Cities -> weather2Cities)
                        .flatMap(weather2Cities -> {
                            // An empty list adds nothing instead of failing on get(0), so an empty
                            // store gives no weather rather than an error.
                            if (weather2Cities.isEmpty()) {
                                return Observable.empty();
                            } else {
                                return Observable.just((Weather2City) weather2Cities.get(0));
                            }
                        })
                        .map(Weather2City::getCoordinates)
                        .flatMap(coordinates -> mWeatherRepository.getWeather(coordinates).toObservable())
                        .onErrorResumeNext(throwable -> {
                            // Storage, cast and repository errors all end the stream here and
                            // reach subscribers as UseCaseException.
                            mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                            return Observable.error(new UseCaseException(throwable));
                        });
            }
        } catch (final IllegalArgumentException e) {
            // An IllegalArgumentException thrown while the chain is assembled comes back as an
            // error stream instead of being thrown.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
