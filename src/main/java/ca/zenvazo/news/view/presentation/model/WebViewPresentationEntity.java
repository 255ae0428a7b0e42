package ca.zenvazo.news.view.presentation.model;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Holds data to be displayed in a web view.
 */
@SuppressWarnings({"UnusedReturnValue", "unused", "WeakerAccess"})
public class WebViewPresentationEntity implements Serializable {
    @NonNull
    private final String mKey;
    @NonNull
    private final String mUrl;
    @NonNull
    private final String mTrackableUrl;
    @NonNull
    private final String mHeartbeatUrl;
    @NonNull
    private final String mHtmlBody;
    @NonNull
    private final String mTitle;
    @NonNull
    private final String mShareUrl;
    @NonNull
    private final String mShareSubject;
    @NonNull
    private final String mShareBody;
    @NonNull
    private final String contentId;
    private final boolean mShareEnabled;
    // forceDark is stored and carried through copy() but not included in toString().
    private final boolean forceDark;

    /**
     * Creates a new builder instance.
     *
     * @return A new builder instance.
     */
    public static Builder newBuilder() {
        // Every new builder gets a fresh random UUID key, so only copy() produces two entities
        // with the same key.
        return new Builder(UUID.randomUUID().toString());
    }

    /**
     * Constructor
     *
     * @param builder Object that encapsulates the parameters needed to build an instance of this class.
     */
    private WebViewPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            // Both mUrl and mHtmlBody must be assigned before the content check below reads them.
            mUrl = ValueHelper.nullToEmpty(builder.mUrl);
            mTrackableUrl = ValueHelper.nullToEmpty(builder.mTrackableUrl);
            mHeartbeatUrl = ValueHelper.nullToEmpty(builder.mHeartbeatUrl);
            mHtmlBody = ValueHelper.nullToEmpty(builder.mHtmlBody);
            // At least one content source is required. For example, URL "" with body "" fails,
            // while URL "" with a non-empty body passes. An unconfigured builder always fails here
            // because both default to "".
            if (mUrl.isEmpty() && mHtmlBody.isEmpty()) {
                throw new IllegalArgumentException("Both Url and Html Body cannot be empty");
            }
            mTitle = ValueHelper.nullToEmpty(builder.mTitle);
            mShareUrl = ValueHelper.nullToEmpty(builder.mShareUrl);
            mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
            mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);
            contentId = ValueHelper.nullToEmpty(builder.contentId);
            // Sharing is derived, not set. It is true when any of share URL, subject or body is
            // non-empty. For example, only a subject of "News" gives true, and all three empty
            // gives false.
            mShareEnabled = !mShareUrl.isEmpty() || !mShareSubject.isEmpty() || !mShareBody.isEmpty();
            forceDark = builder.forceDark;
        } catch (IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    /**
     * Creates a copy of itself.
     *
     * @return Returns a copy instance.
     */
    @NonNull
    public WebViewPresentationEntity copy() {
        WebViewPresentationEntity copy;

        try {
            // The share flag is not passed on because the constructor recomputes it from the three
            // share fields. The key is kept, so the copy has the same identity.
            copy = new Builder(mKey)
                    .withUrl(mUrl)
                    .withTrackableUrl(mTrackableUrl)
                    .withHeartbeatUrl(mHeartbeatUrl)
                    .withTitle(mTitle)
                    .withHtmlBody(mHtmlBody)
                    .withShareUrl(mShareUrl)
                    .withShareSubject(mShareSubject)
                    .withShareBody(mShareBody)
                    .withContentId(contentId)
                    .withForceDark(forceDark)
                    .build();
        } catch (PresentationEntityException e) {
            /*
             * Can't throw an exception, because if the current object exists, the object parameters are valid,
             * which means that it's able to be built properly.
             */
            copy = this;
        }

        return copy;
    }

    @Override
    public String toString() {
        return "WebViewPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mTrackableUrl='" + mTrackableUrl + '\'' +
                ", mHeartbeatUrl='" + mHeartbeatUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mHtmlBody='" + mHtmlBody + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mShareSubject='" + mShareSubject + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", mShareEnabled=" + mShareEnabled + '\'' +
                ", contentId=" + contentId +
                '}';
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getContentId() {
        return contentId;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getHeartbeatUrl() {
        return mHeartbeatUrl;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getHtmlBody() {
        return mHtmlBody;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getShareBody() {
        return mShareBody;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getShareSubject() {
        return mShareSubject;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getTitle() {
        return mTitle;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getTrackableUrl() {
        return mTrackableUrl;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getUrl() {
        return mUrl;
    }

    /**
     * Getter method.
     */
    public boolean isForceDark() {
        return forceDark;
    }

    /**
     * Getter method.
     */
    public boolean isShareEnabled() {
        return mShareEnabled;
    }

    /**
     * Encapsulates parameters to create a {@link WebViewPresentationEntity} instance.
     */
    public static final class Builder {
        private final String mKey;
        /**
         * Every text field defaults to an empty string, so leaving a setter uncalled never hands
         * the constructor a null from the builder itself.
         */
        private String mUrl = "";
        private String mTrackableUrl = "";
        private String mHeartbeatUrl = "";
        private String mTitle = "";
        private String mHtmlBody = "";
        private String mShareUrl = "";
        private String mShareSubject = "";
        private String mShareBody = "";
        private String contentId = "";
        private boolean forceDark = false;

        /**
         * Constructor
         *
         * @param key The unique identifier.
         */
        private Builder(String key) {
            mKey = key;
        }

        /**
         * Builds a instance of the {@link WebViewPresentationEntity} class with the builder configurations.
         *
         * @return The new instance.
         * @throws PresentationEntityException If a {@link WebViewPresentationEntity} could not be created due to errors building the object.
         */
        public WebViewPresentationEntity build() throws PresentationEntityException {
            return new WebViewPresentationEntity(this);
        }

        /**
         * Builder method.
         *
         * @param contentId Value to be applied.
         * @return The current builder instance.
         */
        public Builder withContentId(@NotNull String contentId) {
            // Unlike the other setters, this one is marked with the JetBrains @NotNull annotation
            // rather than the androidx one.
            this.contentId = contentId;
            return this;
        }

        /**
         * Builder method.
         *
         * @param forceDark Whether or not the web content forces dark theme.
         * @return The current builder instance.
         */
        public Builder withForceDark(boolean forceDark) {
            this.forceDark = forceDark;
            return this;
        }

        /**
         * Builder method.
         *
         * @param heartbeatUrl Value to be applied.
         * @return The current builder instance.
         */
        public Builder withHeartbeatUrl(@NonNull String heartbeatUrl) {
            mHeartbeatUrl = heartbeatUrl;
            return this;
        }

        /**
         * Builder method.
         *
         * @param htmlBody Value to be applied.
         * @return The current builder instance.
         */
        public Builder withHtmlBody(@NonNull String htmlBody) {
            mHtmlBody = htmlBody;
            return this;
        }

        /**
         * Builder method.
         *
         * @param shareBody Value to be applied.
         * @return The current builder instance.
         */
        public Builder withShareBody(@NonNull String shareBody) {
            mShareBody = shareBody;
            return this;
        }

        /**
         * Builder method.
         *
         * @param shareSubject Value to be applied.
         * @return The current builder instance.
         */
        public Builder withShareSubject(@NonNull String shareSubject) {
            mShareSubject = shareSubject;
            return this;
        }

        /**
         * Builder method.
         *
         * @param shareUrl Value to be applied.
         * @return The current builder instance.
         */
        public Builder withShareUrl(@NonNull String shareUrl) {
            mShareUrl = shareUrl;
            return this;
        }

        /**
         * Builder method.
         *
         * @param title Value to be applied.
         * @return The current builder instance.
         */
        public Builder withTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }

        /**
         * Builder method.
         *
         * @param trackableUrl Value to be applied.
         * @return The current builder instance.
         */
        public Builder withTrackableUrl(@NonNull String trackableUrl) {
            mTrackableUrl = trackableUrl;
            return this;
        }

        /**
         * Builder method.
         *
         * @param url Value to be applied.
         * @return The current builder instance.
         */
        public Builder withUrl(@NonNull String url) {
            mUrl = url;
            return this;
        }
    }
}
