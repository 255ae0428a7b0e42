package ca.zenvazo.news.provider.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import io.reactivex.Completable;

import java.lang.ref.WeakReference;

/**
 * Provider for loading images.
 */
public interface ImageProvider {
    /**
     * Load image with options and return a {@link Completable} that notifies the result status of the load
     * execution. It completes if the call is successful, or fails with the appropriate exception.
     *
     * @param options {@link Options} for loading images.
     * @return a {@link Completable} notifying when the call is successful or error.
     */
    Completable load(@NonNull Options options);

    /**
     * Method to call when onLowMemory is called, delegates handling implementation by the provider.
     */
    void onLowMemory();

    /**
     * Method to call when the OS needs to reduce application memory usage, delegates handling implementation by
     * the provider.
     *
     * @param level recommended memory clean level received from the OS.
     */
    void onTrimMemory(int level);

    /**
     * Constructs options for loading a single image.
     * <p>
     * Url of the image that will be loaded.
     * <p>
     * Set the image view that will be loaded with the resulted image of the call.
     * <p>
     * Placeholder for the {@link ImageView} while the image is being processed.
     */
    final class Options {
        private final String mUrl;
        private final int mPlaceholder;
        /**
         * Held weakly so pending options never keep the view, and through it its activity, from
         * being collected.
         */
        private final WeakReference<ImageView> mTargetView;

        /**
         * Copies the builder's current values, so later builder calls do not change an instance
         * already built.
         */
        private Options(Builder builder) {
            mUrl = builder.url;
            mTargetView = builder.targetView;
            mPlaceholder = builder.placeholder;
        }

        /**
         * Builds an instance of {@link Options}
         *
         * @return new builder instance.
         */
        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Gets placeholder drawable resource id to be used while the image is being processed.
         *
         * @return id of placeholder.
         */
        @DrawableRes
        public int getPlaceholder() {
            return mPlaceholder;
        }

        /**
         * Gets weak reference of the ImageView that will be updated with the processed image.
         * This target view may have been collected, so de-referencing is left to the {@link ImageProvider}
         * implementation.
         *
         * @return instance of weak reference with the image view.
         */
        @NonNull
        public WeakReference<ImageView> getTargetView() {
            // The reference itself is never null, since the builder starts with an empty one and
            // only accepts a non-null view. Its referent may still be null.
            return mTargetView;
        }

        /**
         * Gets image url that will be processed.
         *
         * @return Image url string.
         */
        @NonNull
        public String getUrl() {
            return mUrl;
        }

        /**
         * Builder for {@link Options}.
         */
        public static final class Builder {
            private WeakReference<ImageView> targetView;
            private int placeholder;
            private String url;

            /**
             * Defaults are an empty url, placeholder 0 and a reference to no view. An unset target
             * therefore yields a non-null reference whose get() returns null.
             */
            private Builder() {
                this.url = "";
                this.targetView = new WeakReference<>(null);

            }

            /**
             * Sets weak reference of the target ImageView that will be updated with the processed image.
             *
             * @param targetView Image view.
             *
             * @return instance of builder.
             */
            @NonNull
            public Builder targetView(@NonNull ImageView targetView) {
                // Each call replaces the reference, so only the last view set is kept, and only
                // weakly.
                this.targetView = new WeakReference<>(targetView);
                return this;
            }

            /**
             * Creates new instance of {@link Options} from the builder.
             */
            @NonNull
            public Options build() {
                return new Options(this);
            }

            /**
             * Sets placeholder drawable resource id to be used while the image is being processed.
             *
             * @param placeholder Placeholder resource id.
             *
             * @return instance of builder.
             */
            @NonNull
            public Builder placeholder(@DrawableRes int placeholder) {
                // Not checked here. The value stays 0 when never set.
                this.placeholder = placeholder;
                return this;
            }

            /**
             * Sets image url that will be processed.
             *
             * @param value Image url string.
             *
             * @return instance of builder.
             */
            public Builder url(String value) {
                // Stored as given, with no check for null or empty here. Validation is left to the
                // ImageProvider implementation.
                this.url = value;
                return this;
            }
        }
    }
}
