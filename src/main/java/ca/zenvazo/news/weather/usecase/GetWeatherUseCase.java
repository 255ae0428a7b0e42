/*
 * Decides which city to show weather for, then streams that city's WeatherEntity from the
 * repository. A saved single city is tried first. Without one, the first entry of the saved city
 * list is used. If that list is empty, the weather city of the first local section entity is used.
 * If choosing goes wrong, the first of the app's weather city entities is used. The chosen city
 * code goes to WeatherRepository.getWeather, and any failure is logged and re-emitted as a
 * UseCaseException.
 */
package ca.zenvazo.news.weather.usecase;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather.model.WeatherEntity;
import ca.zenvazo.news.weather.repository.WeatherRepository;

import com.evtara.media.news.sdk.model.favorites.CityFavorite;
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class GetWeatherUseCase implements UseCase<Observable<WeatherEntity>, Boolean> {
    private static final String TAG = GetWeatherUseCase.class.getSimpleName();

    private final LogUtils mLog;
    private final WeatherRepository mWeatherRepository;
    private final WeatherCityLocalStorage mWeatherCityLocalStorage;
    private final WeatherCitiesLocalStorage mWeatherCitiesLocalStorage;
    private final BrandConfigUtil mBrandConfigUtil;

    public GetWeatherUseCase(final WeatherRepository weatherRepository, WeatherCityLocalStorage weatherCityLocalStorage, WeatherCitiesLocalStorage weatherCitiesLocalStorage, final BrandConfigUtil brandConfigUtil, final LogUtils log) {
        mWeatherRepository = weatherRepository;
        mWeatherCityLocalStorage = weatherCityLocalStorage;
        mWeatherCitiesLocalStorage = weatherCitiesLocalStorage;
        mBrandConfigUtil = brandConfigUtil;
        mLog = log;
    }

    @Override
    public Observable<WeatherEntity> execute(final Boolean... forToolbar) {
        try {
            // True only when exactly one argument is passed and it is true. For example, execute()
            // and execute(true, true) both give false, and so does a null array.
            final boolean forToolbarOnly = forToolbar != null && forToolbar.length == 1 && forToolbar[0];
            mLog.d(TAG, "execute(forToolbar = " + forToolbarOnly + ") called");
            if (forToolbarOnly && !mBrandConfigUtil.hasWeatherInToolbar()) {
                mLog.w(TAG, "forToolbar=true && hasWeatherInToolbar=false");
                // Observable.never neither emits nor completes, so a toolbar subscriber gets no
                // weather and no error.
                return Observable.never();
            }

            // firstElement keeps only the first saved city the storage publishes. It turns the
            // read into a Maybe that is empty when the publisher completes without a value, which
            // is what triggers switchIfEmpty.
            return Flowable
                    .fromPublisher(mWeatherCityLocalStorage.read()).firstElement()
                    // the storage fails a key that was never written, so a read error means no saved city
                    .onErrorComplete()
                    .switchIfEmpty(Single.fromPublisher(mWeatherCitiesLocalStorage.read()).flatMap((weatherCities -> {
                        // Determine default weather city
                        if (weatherCities.isEmpty()) {
                            // If the local section list is empty, get(0) throws inside map, and
                            // the onErrorResumeNext fallback below catches that error.
                            return Single.just(NewsApp.getInstance().getLocalSectionEntities())
                                    .map((Function<List<CityFavorite>, FavoriteWeatherCity>) localeSectionEntities -> localeSectionEntities.get(0).getWeatherCity());
                        }
                        else {
                            // With saved cities present, the first one in list order is the
                            // default.
                            return Single.just(weatherCities.get(0));
                        }
                    })))
                    .onErrorResumeNext(throwable -> {
                        // On error, fall back to the first of the app's weather city entities
                        return Single.just(NewsApp.getInstance().getWeatherCityEntities())
                                .map(weatherCityEntities -> weatherCityEntities.get(0));
                    })
                    .map(FavoriteWeatherCity::getCityCode)
                    .flatMapObservable((cityCode) -> mWeatherRepository.getWeather(cityCode).toObservable())
                    .onErrorResumeNext(throwable -> {
                        // Errors from the repository call land here, and so do errors from the
                        // last-resort fallback itself, such as an empty entity list. Subscribers
                        // always receive them wrapped in UseCaseException.
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Observable.error(new UseCaseException(throwable));
                    });
        } catch (final IllegalArgumentException e) {
            // This catches an IllegalArgumentException thrown while the chain is assembled, before
            // any subscription, and returns it as an error stream instead of throwing it to the
            // caller.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
