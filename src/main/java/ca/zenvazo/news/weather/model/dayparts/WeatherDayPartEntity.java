/*
 * Holds one validated, immutable weather reading for a part of a day: an id, date, temperature,
 * graphic code, description and part of day. Callers fill a Builder obtained from newBuilder and
 * call build, which hands the builder to the private constructor. That constructor checks the
 * required values and derives a localized day name from the date. A NullPointerException raised
 * while fields are assigned surfaces as a checked DomainEntityException, so a partly built entity
 * is never returned.
 */
package ca.zenvazo.news.weather.model.dayparts;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.weather.model.types.WeatherPartOfDayEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class WeatherDayPartEntity implements Serializable {
    private final String mId;
    private final Calendar mDate;
    private final String mDayOfWeek;
    private final WeatherTemperatureEntity mTemperature;
    private final int mGraphic;
    private final String mDescription;
    private final WeatherPartOfDayEntity mPartOfDay;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Id, date, temperature and part of day are the required inputs. Graphic and description are
     * taken as given, so leaving them unset on the builder does not fail the build.
     */
    private WeatherDayPartEntity(final Builder aBuilder) throws DomainEntityException {
        try {
            mId = ValueHelper.requireValue(aBuilder.mId, "Id cannot be null or empty");
            mDate = ValueHelper.requireNonNull(aBuilder.mDate, "Calendar cannot be null");
            // Computed from mDate rather than supplied, so it must follow the date assignment. It
            // uses the default locale at construction time, so the same date can yield an English
            // or a French name depending on that default, and the name stays fixed once built.
            mDayOfWeek = mDate.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    Locale.getDefault()
            );
            mTemperature = ValueHelper.requireNonNull(aBuilder.mTemperature, "Temperature cannot be null");
            // The graphic is never checked; if withGraphic was not called it stays 0, the int
            // default.
            mGraphic = aBuilder.mGraphic;
            // Description is not one of the required inputs, so an absent description does not
            // stop the build.
            mDescription = ValueHelper.nullToEmpty(aBuilder.mDescription);
            mPartOfDay = ValueHelper.requireNonNull(aBuilder.mPartOfDay, "Part of day cannot be null");
        } catch (final NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "WeatherCurrentConditionsEntity{" +
                "mId='" + mId + '\'' +
                ", mDate=" + mDate +
                ", mDayOfWeek='" + mDayOfWeek + '\'' +
                ", mTemperature=" + mTemperature +
                ", mGraphic=" + mGraphic +
                ", mDescription='" + mDescription + '\'' +
                ", mPartOfDay=" + mPartOfDay +
                '}';
    }

    public Calendar getDate() {
        return mDate;
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getGraphic() {
        return mGraphic;
    }

    public String getId() {
        return mId;
    }

    public WeatherPartOfDayEntity getPartOfDay() {
        return mPartOfDay;
    }

    public WeatherTemperatureEntity getTemperature() {
        return mTemperature;
    }

    /**
     * Mutable collector of values; each setter returns the same builder for chaining, and nothing
     * is validated until build.
     */
    public static final class Builder {
        private String mId;
        private Calendar mDate;
        private WeatherTemperatureEntity mTemperature;
        private int mGraphic;
        private String mDescription;
        private WeatherPartOfDayEntity mPartOfDay;

        private Builder() {
        }

        /**
         * Each call creates a new entity from the builder's current values, so one builder can
         * produce several entities with further setter calls in between.
         */
        public WeatherDayPartEntity build() throws DomainEntityException {
            return new WeatherDayPartEntity(this);
        }

        public Builder withDate(final Calendar aDate) {
            mDate = aDate;
            return this;
        }

        public Builder withDescription(final String aDescription) {
            mDescription = aDescription;
            return this;
        }

        public Builder withGraphic(final int aGraphic) {
            mGraphic = aGraphic;
            return this;
        }

        public Builder withId(final String aId) {
            mId = aId;
            return this;
        }

        public Builder withPartOfDay(final WeatherPartOfDayEntity aPartOfDay) {
            mPartOfDay = aPartOfDay;
            return this;
        }

        public Builder withTemperature(final WeatherTemperatureEntity aTemperature) {
            mTemperature = aTemperature;
            return this;
        }
    }
}
