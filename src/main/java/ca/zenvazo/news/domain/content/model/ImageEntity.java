package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

/**
 * Represents an entity to save the details of a image, like width, height, and URL.
 */
public class ImageEntity implements ContentEntity {

    /**
     * Pinned so that serialized images stay readable. Changing it makes earlier serialized forms
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6035605621479167235L;

    /**
     * Flag determining if the image is landscape.
     */
    private final boolean mIsLandscape;

    /**
     * The height of the image.
     */
    private final long    mHeight;

    /**
     * The URL of the image.
     */
    private final String  mUrl;

    /**
     * The width of the image.
     */
    private final long    mWidth;

    /**
     * Builder for ({@code ImageEntity})'s
     * 
     * @return The builder used for creating a new ({@code ImageEntity}).
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The URL is required, and width and height are checked against going below 0.
     * NullPointerException and IllegalArgumentException from the checks become
     * DomainEntityException.
     */
    private ImageEntity(Builder builder) throws DomainEntityException {

        try {
            this.mUrl = ValueHelper.requireValue(builder.mUrl, "Url cannot be null or empty");
            this.mWidth = ValueHelper.verifyPositiveOrZero(builder.mWidth, "Width must be >= 0").longValue();
            this.mHeight = ValueHelper.verifyPositiveOrZero(builder.mHeight, "mHeight must be >= 0").longValue();
            // A true flag from the builder wins. Otherwise the value is derived only when both
            // sizes are known (above 0) and the width exceeds the height. 1280x720 gives true,
            // 720x1280 or 500x500 give false, and 0x720 gives false unless the flag was set. A
            // false flag never overrides a derived true.
            this.mIsLandscape = builder.mIsLandscape || ((this.mWidth > 0L) && (this.mHeight > 0L) && (this.mWidth
                    > this.mHeight));
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "ImageEntity{" + "mUrl='" + mUrl + '\'' + ", mWidth=" + mWidth + ", mHeight=" + mHeight
               + ", mIsLandscape=" + mIsLandscape + '}';
    }

    /**
     * Gets the height of the image.
     *
     * @return the height of the image.
     */
    public long getHeight() {
        return this.mHeight;
    }

    /**
     * Gets the URL of the image.
     *
     * @return the URL of the image.
     */
    public String getUrl() {
        return this.mUrl;
    }

    /**
     * Gets the width of the image.
     *
     * @return the width of the image.
     */
    public long getWidth() {
        return this.mWidth;
    }

    /**
     * Verifies if the image is landscape.
     *
     * @return true if the image is landscape; otherwise, false.
     */
    public boolean isLandscape() {
        return this.mIsLandscape;
    }

    /**
     * The builder to create the entity ({@code ImageEntity}).
     */
    public static final class Builder {

        /**
         * Flag determining if the image is landscape.
         */
        private boolean mIsLandscape;

        /**
         * The height of the image.
         */
        private long    mHeight;

        /**
         * The URL of the image.
         */
        private String  mUrl;

        /**
         * The width of the image.
         */
        private long    mWidth;

        /**
         * Width and height start at 0, which the landscape test treats as unknown. The URL starts
         * empty and has to be set through withUrl.
         */
        private Builder() {
            this.mUrl = "";
            this.mWidth = 0L;
            this.mHeight = 0L;
            this.mIsLandscape = false;
        }

        /**
         * Builds the ({@code ImageEntity})
         *
         * @return The image entity built from the builder and the mandatory and optional parameters
         *         applied.
         */
        public ImageEntity build() throws DomainEntityException {
            return new ImageEntity(this);
        }

        /**
         * Adds the height to the image.
         *
         * @param height  the height of the image.
         * @return the builder to set the height of the image.
         */
        public Builder withHeight(final long height) {
            this.mHeight = height;
            return this;
        }

        /**
         * Adds a flag indicating if the image is landscape.
         *
         * @param isLandscape  true if the image is landscape.
         * @return the builder to set the flag indicating if the image is landscape.
         */
        public Builder withIsLandscape(final boolean isLandscape) {
            this.mIsLandscape = isLandscape;
            return this;
        }

        /**
         * Adds the URL to the image.
         *
         * @param url  the URL of the image.
         * @return the builder to set the URL of the image.
         */
        public Builder withUrl(final String url) {
            this.mUrl = url;
            return this;
        }
        /**
         * Adds the width to the image.
         *
         * @param width  the width of the image.
         * @return the builder to set the width of the image.
         */
        public Builder withWidth(final long width) {
            this.mWidth = width;
            return this;
        }
    }
}
