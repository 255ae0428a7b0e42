/*
 * Converts a Weather2DataRoot reply into a Weather2Entity by copying temperature, icon and
 * description from its data part. A null root or data part shows up as a NullPointerException,
 * which is logged and rethrown as DomainEntityException.
 */
package ca.zenvazo.news.weather2.mapper;

import ca.zenvazo.news.data.weather.weather2.model.Weather2DataRoot;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.model.Weather2Entity;

public class Weather2Mapper {
    private final String TAG = Weather2Mapper.class.getSimpleName();
    private final LogUtils mLog;

    public Weather2Mapper(LogUtils mLog) {
        this.mLog = mLog;
    }

    public Weather2Entity from(final Weather2DataRoot from) throws DomainEntityException {
        mLog.d(TAG, "from called with: from = [" + from + "]");

        try {
            // A validation failure from build is already a DomainEntityException, so it passes
            // through without the catch below.
            return Weather2Entity.newBuilder()
                    .withTemperature(from.data.temperature)
                    .withIcon(from.data.icon)
                    .withDescription(from.data.description)
                    .build();
        } catch (final NullPointerException e) {
            mLog.e(TAG, "from: " + e.getMessage(), e);
            throw new DomainEntityException(e);
        }
    }
}
