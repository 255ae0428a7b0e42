/*
 * Fetches weather for a city id from an XML web service built with Retrofit and maps the response
 * to a WeatherEntity with WeatherMapper. The service is created once in the constructor and reused
 * for every call. The result is returned as an RxJava Single.
 */
package ca.zenvazo.news.data.weather.weather;

import ca.zenvazo.news.data.mapper.weather.WeatherMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.model.WeatherEntity;
import ca.zenvazo.news.domain.weather.repository.WeatherRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

/**
 * WeatherRepository implementation.
 */
public class WeatherRepositoryImpl implements WeatherRepository {
    private static final String TAG = WeatherRepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final WeatherDataService mWeatherDataService;
    private final WeatherMapper mMapper;

    /**
     * Constructs an instance of WeatherRepositoryImpl.
     *
     * @param endpointUrl Base URL for weather to make requests to
     * @param debugMode   Debug flag passed to the Retrofit factory
     * @param logUtils    {@link LogUtils} instance
     * @param mapper      {@link WeatherMapper} instance
     */
    public WeatherRepositoryImpl(final String endpointUrl,
                                 final boolean debugMode,
                                 final LogUtils logUtils,
                                 final WeatherMapper mapper) {
        mLog = logUtils;
        mMapper = mapper;
        // newXmlInstance builds the service against endpointUrl with an XML converter, passing
        // debugMode through to the factory.
        mWeatherDataService = RetrofitFactory.newXmlInstance(endpointUrl, debugMode, WeatherDataService.class);
    }

    @Override
    public Single<WeatherEntity> getWeather(final String cityId) {
        mLog.d(TAG, "getWeather() called with: cityId = [" + cityId + "]");

        // Mapping happens inside flatMap, so a failure in the mapper becomes an error of the
        // returned Single rather than an exception thrown by getWeather.
        return mWeatherDataService.getWeather(cityId)
                                  .flatMap((data) -> {
                                      try {
                                          final WeatherEntity entity = mMapper.from(data);
                                          return Single.just(entity);
                                      } catch (DomainEntityException e) {
                                          mLog.e(TAG, "getWeather: " + e.getMessage(), e);
                                          // Exceptions.propagate always throws, wrapping a checked
                                          // exception in a RuntimeException. The Single therefore
                                          // ends with that error after it is logged, and the null
                                          // return below is never reached.
                                          Exceptions.propagate(e);
                                      }
                                      return null;
                                  });
    }
}
