/*
 * Loads the weather city list from the service and keeps it in memory for later calls. getCities
 * maps the returned cities to entities and adds each one to mCities as it is emitted. Once mCities
 * is non-empty, later calls are served from it without a request.
 */
package ca.zenvazo.news.data.newsmaster.weathercities.repository;

import ca.zenvazo.news.data.mapper.weather.WeatherCityMapper;
import ca.zenvazo.news.data.newsmaster.NewsMasterRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.repository.WeatherCitiesRepository;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;

public class WeatherCitiesRepositoryImpl extends NewsMasterRepository implements WeatherCitiesRepository {
    private final WeatherCityMapper mMapper;

    private final String mEndpoint;

    /**
     * Filled only as items pass doOnNext during a subscription, and nothing here clears it.
     */
    private final List<WeatherCityEntity> mCities = new ArrayList<>();

    public WeatherCitiesRepositoryImpl(String baseUrl, String endpoint, LogUtils logUtils, WeatherCityMapper mapper, boolean isDebug) {
        super(baseUrl, logUtils, isDebug);
        mLog.d(TAG, "WeatherCitiesRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "], isDebug = [" + isDebug + "]");
        mEndpoint = endpoint;
        mMapper = mapper;
    }

    @Override
    public Observable<WeatherCityEntity> getCities() {
        // The test is on emptiness, so an empty city list from the service leads to a new request
        // on every call.
        if (!mCities.isEmpty()) {
            mLog.w(TAG, "getCities() called :: Cities is already populated (" + mCities.size() + ")");
            return Observable.fromIterable(mCities);
        }

        mLog.d(TAG, "getCities() called");

        return mDataService.getWeatherCities(mEndpoint)
                .flatMapObservable(data -> {
                    try {
                        // Adding in doOnNext means the cache grows only as the subscriber receives
                        // items, not when the response arrives.
                        return Observable.fromIterable(mMapper.from(data.WeatherCities))
                                .doOnNext(mCities::add);
                    } catch (DomainEntityException e) {
                        mLog.e(TAG, "getCities: " + e.getMessage(), e);
                        // Exceptions.propagate always throws, so the null return below is never
                        // reached.
                        Exceptions.propagate(e);
                    }
                    return null;
                });
    }
}
