/*
 * Emits the web URL of the first stored Weather2 city. It reads the stored city lists, ignores
 * empty ones, and takes the URL from the first entry of the first non-empty list. If only empty
 * lists arrive, the stream completes with no value. A toolbar call on a brand without toolbar
 * weather gets a stream that never emits. Errors are logged and wrapped in UseCaseException.
 */
package ca.zenvazo.news.weather2.usecase;

import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import com.evtara.media.news.sdk.model.weather.Weather2City;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import io.reactivex.Observable;

public class GetWeather2UrlUseCase implements UseCase<Observable<String>, Boolean> {
    /**
     * Log lines from this class carry GetWeather2UseCase's simple name as their tag.
     */
    private static final String TAG = GetWeather2UseCase.class.getSimpleName();

    private final Weather2CitiesLocalStorage mWeather2CitiesLocalStorage;
    private final BrandConfigUtil mBrandConfigUtil;
    private final LogUtils mLog;

    public GetWeather2UrlUseCase(final Weather2CitiesLocalStorage weatherCitiesLocalStorage, final BrandConfigUtil brandConfigUtil, final LogUtils log) {
        mWeather2CitiesLocalStorage = weatherCitiesLocalStorage;
        mBrandConfigUtil = brandConfigUtil;
        mLog = log;
    }

    @Override
    public Observable<String> execute(final Boolean... forToolbar) {
        try {
            // True only for a single true argument. A null array, no arguments or several
            // arguments all mean a non-toolbar call.
            final boolean forToolbarOnly = forToolbar != null && forToolbar.length == 1 && forToolbar[0];
            mLog.d(TAG, "execute(forToolbar = " + forToolbarOnly + ") called");
            if (forToolbarOnly && !mBrandConfigUtil.hasWeatherInToolbar()) {
                mLog.w(TAG, "forToolbar=true && hasWeatherInToolbar=false");
                // Never emitting, rather than erroring, lets the toolbar subscriber wait quietly
                // with no URL.
                return Observable.never();
            }
            else {
                // Filtering before firstElement means an early empty list does not end the stream;
                // it waits for a list that has a city. Reading stops once that list arrives.
                return Observable.fromPublisher(mWeather2CitiesLocalStorage.read())
                        .filter(weather2Cities -> !weather2Cities.isEmpty())
                        .firstElement()
                        .map(weather2Cities -> weather2Cities.get(0))
                        .map(Weather2City::getWebUrl)
                        .toObservable()
                        .onErrorResumeNext(throwable -> {
                            mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                            return Observable.error(new UseCaseException(throwable));
                        });
            }
        } catch (final IllegalArgumentException e) {
            // Only assembly-time IllegalArgumentException is caught here; errors after
            // subscription go through onErrorResumeNext above.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
