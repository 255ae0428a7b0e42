/*
 * Holds an immutable, serializable city record made only through its Builder, whose build()
 * requires a city code and a city name and turns a missing province into an empty string. Identity
 * rests on the city code alone.
 */
package ca.zenvazo.news.domain.weather.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;
import java.util.Objects;

public class WeatherCityEntity implements Serializable {

    private static final long serialVersionUID = -6941870572002909782L;

    private final String mCityCode;
    private final String mCity;
    private final String mProvince;

    /**
     * @return a new WeatherCityEntity builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Private constructor
     *
     * @param builder WeatherCityEntity builder
     * @throws DomainEntityException if any validation fails
     */
    private WeatherCityEntity(Builder builder) throws DomainEntityException {
        try {
            // The city code is checked before the city, so if both values fail, the wrapped error
            // is the city code one.
            mCityCode = ValueHelper.requireValue(builder.mCityCode, "CityCode cannot be null or empty");
            mCity = ValueHelper.requireValue(builder.mCity, "City cannot be null or empty");
            mProvince = ValueHelper.nullToEmpty(builder.mProvince);

        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "WeatherCityEntity{" +
                "mCityCode='" + mCityCode + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mProvince='" + mProvince + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherCityEntity that = (WeatherCityEntity) o;
        // Equality and hashCode compare only the city code, so records with the same code but
        // different city or province text are equal, and a code-keyed set or map keeps just one of
        // them.
        return Objects.equals(mCityCode, that.mCityCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCityCode);
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getProvince() {
        return mProvince;
    }

    /**
     * WeatherCityEntity builder
     */
    public static final class Builder {

        /**
         * Values stay unchecked here until build(), and one builder can be built more than once,
         * each call making a new entity.
         */
        private String mCityCode;
        private String mCity;
        private String mProvince;

        private Builder() {
        }

        public WeatherCityEntity build() throws DomainEntityException {
            return new WeatherCityEntity(this);
        }

        public Builder withCity(String city) {
            mCity = city;
            return this;
        }

        public Builder withCityCode(String cityCode) {
            mCityCode = cityCode;
            return this;
        }

        public Builder withProvince(String province) {
            mProvince = province;
            return this;
        }
    }
}
