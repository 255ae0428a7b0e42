/*
 * Immutable toolbar weather model that holds a temperature string, a description string and a
 * drawable resource id, with a random UUID key fixed when newBuilder creates the Builder. build
 * hands the Builder to the private constructor. The constructor rethrows NullPointerException or
 * IllegalArgumentException from its ValueHelper calls as PresentationEntityException.
 * DEFAULT_INSTANCE is assembled once at class load with empty texts and the sunny icon.
 */
package ca.zenvazo.news.view.presentation.model.weather2;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

public class Weather2ToolbarIconPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;
    @NonNull
    private final String mTemperature;
    @NonNull
    private final String mDescription;
    @DrawableRes
    private final int mIcon;

    /**
     * Its key is a random UUID chosen when the class loads, so it differs between processes.
     */
    @NonNull
    public static final Weather2ToolbarIconPresentationEntity DEFAULT_INSTANCE;

    static {
        try {
            DEFAULT_INSTANCE = Weather2ToolbarIconPresentationEntity.newBuilder()
                    .withTemperature("")
                    .withIcon(R.drawable.ic_weather2_sunny)
                    .withDescription("")
                    .build();
        } catch (PresentationEntityException e) {
            // The static block cannot propagate the checked PresentationEntityException, so a
            // failure here becomes an unchecked error and the class fails to initialize.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    public static final class Builder {
        private String mTemperature = "";
        private String mDescription = "";
        /**
         * A primitive with no explicit initializer, so it stays 0 if withIcon is never called.
         */
        private int mIcon;
        private final String mKey;

        private Builder(String key) {
            mKey = key;
        }

        @NonNull
        public Weather2ToolbarIconPresentationEntity build() throws PresentationEntityException {
            return new Weather2ToolbarIconPresentationEntity(this);
        }

        @NonNull
        public final Builder withDescription(String description) {
            mDescription = description;
            return this;
        }

        @NonNull
        public final Builder withIcon(int icon) {
            mIcon = icon;
            return this;
        }

        @NonNull
        public final Builder withTemperature(String temperature) {
            mTemperature = temperature;
            return this;
        }

    }

    private Weather2ToolbarIconPresentationEntity(final Weather2ToolbarIconPresentationEntity.Builder builder)
            throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mTemperature = ValueHelper.nullToEmpty(builder.mTemperature);
            // builder.mIcon is an int, so it is boxed to Integer for this call and unboxed again
            // on assignment.
            mIcon = ValueHelper.requireNonNull(builder.mIcon, "Icon cannot be null");
            // Temperature goes through nullToEmpty while description goes through requireNonNull,
            // so withDescription(null) reaches this check, and any NullPointerException or
            // IllegalArgumentException it raises is rethrown as PresentationEntityException.
            mDescription = ValueHelper.requireNonNull(builder.mDescription);
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the drawable resource id set through withIcon, or 0 if none was set.
     */
    @NonNull
    public int getIcon() {
        return mIcon;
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
