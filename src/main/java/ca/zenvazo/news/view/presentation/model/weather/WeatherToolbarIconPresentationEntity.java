/*
 * Immutable presentation value that pairs a toolbar temperature string with a
 * WeatherGraphicPresentationEntity and a random UUID key fixed when newBuilder creates the
 * Builder. Callers set optional fields on the Builder and call build, which runs the private
 * constructor. The constructor rethrows any NullPointerException or IllegalArgumentException from
 * its ValueHelper calls as a PresentationEntityException. DEFAULT_INSTANCE is built once when the
 * class initializes.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

public class WeatherToolbarIconPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;
    @NonNull
    private final String mTemperature;
    @NonNull
    private final WeatherGraphicPresentationEntity mGraphic;

    /**
     * Built in the static block below with an empty temperature and the default graphic; its key
     * is a fresh random UUID on each class load, so it differs between processes.
     */
    @NonNull
    public static final WeatherToolbarIconPresentationEntity DEFAULT_INSTANCE;

    static {
        try {
            DEFAULT_INSTANCE = WeatherToolbarIconPresentationEntity.newBuilder()
                    .withTemperature("")
                    .withGraphic(WeatherGraphicPresentationEntity.DEFAULT_INSTANCE)
                    .build();
        } catch (PresentationEntityException e) {
            // A static initializer cannot throw the checked PresentationEntityException, so a
            // failure here becomes an unchecked error and the class fails to initialize.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        // The key is chosen once per Builder, so every entity built from the same Builder shares
        // one key.
        return new Builder(UUID.randomUUID().toString());
    }

    public static final class Builder {
        private String mTemperature = "";
        /**
         * Starts at the default graphic, so build works without withGraphic; passing null to
         * withGraphic replaces this default and reaches the requireNonNull check in the
         * constructor.
         */
        private WeatherGraphicPresentationEntity mGraphic = WeatherGraphicPresentationEntity.DEFAULT_INSTANCE;
        private final String mKey;

        private Builder(String key) {
            mKey = key;
        }

        @NonNull
        public WeatherToolbarIconPresentationEntity build() throws PresentationEntityException {
            return new WeatherToolbarIconPresentationEntity(this);
        }

        @NonNull
        public final Builder withGraphic(WeatherGraphicPresentationEntity graphic) {
            mGraphic = graphic;
            return this;
        }

        @NonNull
        public final Builder withTemperature(String temperature) {
            mTemperature = temperature;
            return this;
        }

    }

    private WeatherToolbarIconPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mTemperature = ValueHelper.nullToEmpty(builder.mTemperature);
            mGraphic = ValueHelper.requireNonNull(builder.mGraphic, "Graphic cannot be null");
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public WeatherGraphicPresentationEntity getGraphic() {
        return mGraphic;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getTemperature() {
        return mTemperature;
    }

}
