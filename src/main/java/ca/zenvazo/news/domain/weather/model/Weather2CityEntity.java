/*
 * Holds an immutable, serializable description of a city for weather lookups, built only through
 * its Builder. build() copies the builder's strings into final fields, requiring a city and
 * turning missing optional values into empty strings. It then derives a coordinates key and a
 * relative page name from latitude, longitude and city. Helper failures surface as
 * DomainEntityException, while isValid() is a separate, stricter check callers can run after
 * construction.
 */
package ca.zenvazo.news.domain.weather.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;
import java.util.Objects;

public class Weather2CityEntity implements Serializable {

    private static final long serialVersionUID = 2922201742081037961L;

    private final String mProvinceCode;
    private final String mCity;
    private final String mProvince;
    private final String mLatitude;
    private final String mLongitude;
    private final String cityCode;
    private final String mCoordinates;
    // Basic HTML
    private final String mWebUrl;

    /**
     * @return a new Weather2CityEntity builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Private constructor
     *
     * @param builder Weather2CityEntity builder
     * @throws DomainEntityException if any validation fails
     */
    private Weather2CityEntity(Builder builder) throws DomainEntityException {
        try {
            mProvinceCode = ValueHelper.nullToEmpty(builder.mProvinceCode);
            mCity = ValueHelper.requireValue(builder.mCity, "City cannot be null or empty");
            mProvince = ValueHelper.nullToEmpty(builder.mProvince);
            mLatitude = ValueHelper.nullToEmpty(builder.mLatitude);
            mLongitude = ValueHelper.nullToEmpty(builder.mLongitude);
            cityCode = ValueHelper.nullToEmpty(builder.cityCode);
            // Joins latitude and longitude with an asterisk and replaces every dot with an
            // underscore; for example latitude 45.42 and longitude -75.69 give 45_42*-75_69, and
            // two empty values give just *.
            mCoordinates = (mLatitude + "*" + mLongitude).replace(".", "_");
            // Only spaces in the city are escaped, as %20; with the coordinates above and city New
            // Town the result is
            // weather-headerless.45_42*-75_69.New%20Town.html?displayheader=false.
            mWebUrl = "weather-headerless." + mCoordinates + "." + mCity.replace(" ", "%20") + ".html?displayheader=false";
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

   /**
    * Returns false when the province is missing or when latitude or longitude is empty or exactly
    * the string 0.0, so values such as 0 or 0.00 still pass. The province code and city code are
    * not checked.
    */
   public boolean isValid(){
        if(mProvince == null || mProvince.isEmpty()) return false;
        if(mLatitude == null || mLatitude.isEmpty() || mLatitude.equals("0.0")) return false;
        if(mLongitude == null || mLongitude.isEmpty() || mLongitude.equals("0.0")) return false;
        if(mCity == null || mCity.isEmpty()) return false;
        return true;
   }

    @Override
    public String toString() {
        return "Weather2CityEntity{" +
                "mCityCode='" + mProvinceCode + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mProvince='" + mProvince + '\'' +
                ", mLatitude='" + mLatitude + '\'' +
                ", mLongitude='" + mLongitude + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Weather2CityEntity that = (Weather2CityEntity) o;
        // Equality and hashCode use only the city name, so two entities with the same city but
        // different coordinates or province count as equal and collapse into one entry in a hash
        // set.
        return Objects.equals(mCity, that.mCity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCity);
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCoordinates() {
        return mCoordinates;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    public String getWebUrl() {
        return mWebUrl;
    }


    /**
     * Weather2CityEntity builder
     */
    public static final class Builder {

        /**
         * Builder fields are not checked until build(); each setter replaces the previous value
         * and returns the same builder for chaining.
         */
        private String mProvinceCode;
        private String mCity;
        private String mProvince;
        private String mLatitude;
        private String mLongitude;
        private String cityCode;

        private Builder() {
        }

        public Weather2CityEntity build() throws DomainEntityException {
            return new Weather2CityEntity(this);
        }

        public Builder withCity(String city) {
            mCity = city;
            return this;
        }

        public Builder withCityCode(String provinceCode) {
            this.cityCode = provinceCode;
            return this;
        }

        public Builder withLatitude(String latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder withLongitude(String longitude) {
            mLongitude = longitude;
            return this;
        }

        public Builder withProvince(String province) {
            mProvince = province;
            return this;
        }

        public Builder withProvinceCode(String provinceCode) {
            mProvinceCode = provinceCode;
            return this;
        }
    }
}
