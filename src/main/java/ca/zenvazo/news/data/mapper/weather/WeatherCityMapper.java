/*
 * Converts weather city records into WeatherCityEntity objects, either from a list of data records
 * or from a single code and name pair. The list form builds one entity per record through the
 * entity builder and logs and drops any record whose build fails. A null list is logged and
 * rethrown as DomainEntityException.
 */
package ca.zenvazo.news.data.mapper.weather;

import ca.zenvazo.news.data.newsmaster.weathercities.model.WeatherCitiesDataCity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps weather city data objects
 * to the domain entities.
 */
public class WeatherCityMapper {

    private final String TAG = WeatherCityMapper.class.getSimpleName();
    private final LogUtils mLog;

    public WeatherCityMapper(LogUtils log) {
        mLog = log;
    }

    /**
     * The result keeps source order and can be shorter than the input, or even empty, because a
     * record that fails to build is skipped rather than aborting the list.
     */
    public List<WeatherCityEntity> from(List<WeatherCitiesDataCity> from) throws DomainEntityException {
        try {

            final List<WeatherCitiesDataCity> reference = ValueHelper.requireNonNull(from);
            final List<WeatherCityEntity> to = new ArrayList<>();
            for (final WeatherCitiesDataCity item : reference) {
                try {
                    final WeatherCityEntity.Builder builder = WeatherCityEntity.newBuilder();
                    builder.withCityCode(item.cityCode);
                    builder.withCity(item.cityName);
                    builder.withProvince(item.province);
                    to.add(builder.build());
                } catch (DomainEntityException ex) {
                    // Only a DomainEntityException from the builder is caught here; a null element
                    // throws NullPointerException at item.cityCode and falls through to the outer
                    // catch, failing the whole list.
                    mLog.e(TAG, "from: " + ex.getMessage(), ex);
                }
            }
            return to;

        } catch (NullPointerException | IllegalStateException ex) {
            // A null list or null element ends here: the cause is logged once, then wrapped so
            // callers only handle DomainEntityException.
            mLog.e(TAG, "from: " + ex.getMessage(), ex);
            throw new DomainEntityException(ex);
        }
    }

    /**
     * Unlike the list form, no province is set and nothing is logged; a build failure is rethrown
     * wrapped in a new DomainEntityException.
     */
    public WeatherCityEntity from(String cityCode, String city) throws DomainEntityException {
        try {
            final WeatherCityEntity.Builder builder = WeatherCityEntity.newBuilder();
            builder.withCityCode(cityCode);
            builder.withCity(city);
            return builder.build();

        } catch (DomainEntityException ex) {
                throw new DomainEntityException(ex);
        }
    }

}
