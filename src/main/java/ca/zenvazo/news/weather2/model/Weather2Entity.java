/*
 * Immutable value holding a temperature, an icon code and a description, created only through its
 * nested Builder. The private constructor checks each builder value with ValueHelper and turns any
 * IllegalArgumentException or NullPointerException into DomainEntityException. As a result, build
 * either returns an entity with every field checked or throws.
 */
package ca.zenvazo.news.weather2.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;

public class Weather2Entity implements Serializable {

    private final double mTemperature;
    private final int mIcon;
    private final String mDescription;

    public static Builder newBuilder() {
        return new Builder();
    }

    private Weather2Entity(final Builder builder) throws DomainEntityException {
        try {
            // The builder's temperature and icon are primitives that default to 0 when their
            // with-method is never called, so requireValue sees 0 in that case.
            mTemperature = ValueHelper.requireValue(builder.mTemperature, "Temperature cannot be null or empty");
            mIcon = ValueHelper.requireValue(builder.mIcon, "Icon cannot be null or empty");
            // A description that was never set is still null when it reaches this check.
            mDescription = ValueHelper.requireNonNull(builder.mDescription);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "Weather2Entity{" +
                "mTemperature='" + mTemperature +
                ", mDescription=" + mDescription +
                ", mIcon=" + mIcon +
                '}';
    }

    /**
     * Each with-method overwrites its field and returns the same builder so calls chain in any
     * order. Checks happen only when build is called.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private double mTemperature;
        private int mIcon;
        private String mDescription;

        private Builder() {

        }

        public Weather2Entity build() throws DomainEntityException {
            // Each call creates and validates a new entity from the builder's current values, so
            // one builder can produce several entities.
            return new Weather2Entity(this);
        }

        public Builder withDescription(final String description) {
            mDescription = description;
            return this;
        }

        public Builder withIcon(final int icon) {
            mIcon = icon;
            return this;
        }

        public Builder withTemperature(final double temperature) {
            mTemperature = temperature;
            return this;
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public int getIcon() {
        return mIcon;
    }

    public double getTemperature() {
        return mTemperature;
    }
}
