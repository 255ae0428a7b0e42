/*
 * Bundles three Android drawable resource IDs under a random key: a background, a colored icon and
 * a white icon, together describing how one weather state is drawn. A static initializer builds
 * DEFAULT_INSTANCE from the clear-day background and the sun icons. The other weather builders in
 * this package start their graphic field from DEFAULT_INSTANCE. Instances come from newBuilder,
 * the with methods and build, and the constructor copies the three IDs without checking them.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

/**
 * Holder for Weather Graphic data used for displaying data to the user.
 */
public class WeatherGraphicPresentationEntity implements Serializable {

    /**
     * Shared by every weather builder whose graphic is never set, so all of those entities hold
     * this one object with its single key.
     */
    @NonNull
    public static final WeatherGraphicPresentationEntity DEFAULT_INSTANCE;
    @DrawableRes
    private final int mBackgroundResource;
    @DrawableRes
    private final int mColorIconResource;
    @NonNull
    private final String mKey;
    @DrawableRes
    private final int mWhiteIconResource;

    static {
        // The result is held in a local variable so that the static final field is assigned
        // exactly once, after the try.
        WeatherGraphicPresentationEntity weatherGraphicPresentationEntity = null;

        try {
            weatherGraphicPresentationEntity = newBuilder()
                    .withBackgroundResource(
                            R.drawable.weather_bg_clear_day
                    )
                    .withColorIconResource(
                            R.drawable.ic_weather_color_sun
                    )
                    .withWhiteIconResource(
                            R.drawable.ic_weather_white_sun
                    )
                    .build();

        } catch (PresentationEntityException exception) {
            // A static initializer cannot throw the checked exception that build declares.
            // Wrapping it in RuntimeException makes a failure surface as
            // ExceptionInInitializerError when the class is first initialized.
            throw new RuntimeException(exception);
        }


        DEFAULT_INSTANCE = weatherGraphicPresentationEntity;
    }

    private WeatherGraphicPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            this.mKey = builder.mKey;
            this.mBackgroundResource = builder.mBackgroundResource;
            this.mColorIconResource = builder.mColorIconResource;
            this.mWhiteIconResource = builder.mWhiteIconResource;
        }
        catch(NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    @DrawableRes
    public int getBackgroundResource() {
        return mBackgroundResource;
    }

    @DrawableRes
    public int getColorIconResource() {
        return mColorIconResource;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @DrawableRes
    public int getWhiteIconResource() {
        return mWhiteIconResource;
    }

    /**
     * The resource fields are primitives, so any resource that is not set stays 0.
     */
    public static final class Builder {

        private final String mKey;

        @DrawableRes
        private int mBackgroundResource;
        @DrawableRes
        private int mColorIconResource;
        @DrawableRes
        private int mWhiteIconResource;

        private Builder(String key) {
            this.mKey = key;
        }


        @NonNull
        public WeatherGraphicPresentationEntity build() throws PresentationEntityException {
            return new WeatherGraphicPresentationEntity(this);
        }

        @NonNull
        public final Builder withBackgroundResource(@DrawableRes int backgroundResource) {
            this.mBackgroundResource = backgroundResource;
            return this;
        }

        @NonNull
        public final Builder withColorIconResource(@DrawableRes int colorIconResource) {
            this.mColorIconResource = colorIconResource;
            return this;
        }

        @NonNull
        public final Builder withWhiteIconResource(@DrawableRes int whiteIconResource) {
            this.mWhiteIconResource = whiteIconResource;
            return this;
        }
    }
}
