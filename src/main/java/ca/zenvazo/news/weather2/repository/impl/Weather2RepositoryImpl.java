/*
 * Loads weather for a coordinates string from a Gson-backed Retrofit service and maps the reply to
 * a Weather2Entity through Weather2Mapper. The service is built once in the constructor from the
 * given base URL and debug flag. Each getWeather call returns a Single that emits the entity or an
 * error.
 */
package ca.zenvazo.news.weather2.repository.impl;

import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.data.weather.weather2.Weather2DataService;
import ca.zenvazo.news.data.weather.weather2.model.Weather2DataRoot;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.mapper.Weather2Mapper;
import ca.zenvazo.news.weather2.model.Weather2Entity;
import ca.zenvazo.news.weather2.repository.Weather2Repository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

public class Weather2RepositoryImpl implements Weather2Repository {
    private static final String TAG = Weather2RepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final Weather2DataService mWeatherDataService;
    private final Weather2Mapper mMapper;

    public Weather2RepositoryImpl(final String weatherApiUrl, final boolean isDebug, final LogUtils log,
                                  final Weather2Mapper mapper) {
        mLog = log;
        mMapper = mapper;
        mWeatherDataService = RetrofitFactory.newGsonInstance(weatherApiUrl, isDebug, Weather2DataService.class);
    }

    @Override
    public Single<Weather2Entity> getWeather(final String coordinates) {
        mLog.d(TAG, "getWeather() called with: coordinates = [" + coordinates + "]");

        // The mapper runs on whichever thread delivers the service result, inside flatMap.
        return mWeatherDataService
                .getWeather2(coordinates)
                .flatMap((Weather2DataRoot from) -> {
                    try {
                        return Single.just(mMapper.from(from));
                    } catch (final DomainEntityException e) {
                        mLog.e(TAG, "getWeather: " + e.getMessage(), e);
                        // Logging here adds to the log already written by Weather2Mapper. The
                        // propagated exception becomes the onError of the returned Single.
                        throw Exceptions.propagate(e);
                    }
                });
    }
}
