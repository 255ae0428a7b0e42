/*
 * Fetches weather for a city id from an XML Retrofit service and converts the reply into a
 * WeatherEntity with the injected mapper. The constructor builds the service once. Each getWeather
 * call returns a Single that emits the mapped entity, or fails if the service fails or the mapper
 * rejects the data.
 */
package ca.zenvazo.news.weather.repository.impl;

import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.data.weather.weather.WeatherDataService;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataRoot;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather.mapper.WeatherMapper;
import ca.zenvazo.news.weather.model.WeatherEntity;
import ca.zenvazo.news.weather.repository.WeatherRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

public class WeatherRepositoryImpl implements WeatherRepository {
    private static final String TAG = WeatherRepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final WeatherDataService mWeatherDataService;
    private final WeatherMapper mMapper;

    public WeatherRepositoryImpl(final String weatherApiUrl, final boolean isDebug, final LogUtils log,
                                 final WeatherMapper mapper) {
        mLog = log;
        mMapper = mapper;
        // The service is created here, so the base URL and debug flag are fixed for the life of
        // this instance.
        mWeatherDataService = RetrofitFactory.newXmlInstance(weatherApiUrl, isDebug, WeatherDataService.class);
    }

    @Override
    public Single<WeatherEntity> getWeather(final String cityId) {
        mLog.d(TAG, "getWeather() called with: cityId = [" + cityId + "]");

        return mWeatherDataService
                .getWeather(cityId)
                .flatMap((WeatherDataRoot from) -> {
                    try {
                        // Mapping runs only when the service Single emits, not when getWeather is
                        // called.
                        return Single.just(mMapper.from(from));
                    } catch (final DomainEntityException e) {
                        mLog.e(TAG, "getWeather: " + e.getMessage(), e);
                        // Exceptions.propagate rethrows the mapper failure as an unchecked
                        // exception so it can leave the lambda. The throw inside flatMap becomes
                        // an onError of the returned Single.
                        throw Exceptions.propagate(e);
                    }
                });
    }
}
