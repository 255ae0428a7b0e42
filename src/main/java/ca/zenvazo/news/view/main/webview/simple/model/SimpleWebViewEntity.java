/*
 * Immutable, serializable description of what a web view should show: a page URL or a raw HTML
 * body, plus tracking and heartbeat URLs, a title, share text, a content id and a dark-mode flag.
 * Instances come only from the nested Builder, whose string fields start as empty strings. The
 * private constructor passes each builder string through ValueHelper.nullToEmpty and then requires
 * that the URL or the HTML body is non-empty, so build() throws IllegalArgumentException when both
 * are empty. copy() rebuilds an equal instance through a new Builder and returns this instance if
 * that build throws.
 */
package ca.zenvazo.news.view.main.webview.simple.model;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Entity representing a web view content
 */

public class SimpleWebViewEntity implements Serializable {
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private final String mUrl;
    @NonNull
    private final String mTrackableUrl;
    @NonNull
    private final String mHeartbeatUrl;

    /**
     * For the case when Url is not available and only need to load raw html string
     */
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
    private final boolean forceDark;

    private SimpleWebViewEntity(final Builder builder) {
        // The results are later tested with isEmpty(), so the helper must hand back a non-null
        // string here.
        mUrl = ValueHelper.nullToEmpty(builder.mUrl);
        mTrackableUrl = ValueHelper.nullToEmpty(builder.mTrackableUrl);
        mHeartbeatUrl = ValueHelper.nullToEmpty(builder.mHeartbeatUrl);
        mHtmlBody = ValueHelper.nullToEmpty(builder.mHtmlBody);

        // The check runs after only the URL and body are read. Example:
        // newBuilder().withHtmlBody("<p>x</p>").build() succeeds with an empty URL, while
        // newBuilder().build() throws because both fields stay empty.
        if (mUrl.isEmpty() && mHtmlBody.isEmpty()) {
            throw new IllegalArgumentException("Both Url and Html Body cannot be empty");
        }
        mTitle = ValueHelper.nullToEmpty(builder.mTitle);
        mShareUrl = ValueHelper.nullToEmpty(builder.mShareUrl);
        mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
        mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);

        contentId = ValueHelper.nullToEmpty(builder.contentId);
        // The only non-string field, so it is copied as is with no null handling.
        forceDark = builder.forceDark;
    }

    /**
     * Sends every field, contentId and forceDark included, through a fresh Builder so the copy
     * passes the same validation as the source. If build throws, the caller gets this same
     * instance back.
     */
    @NonNull
    public SimpleWebViewEntity copy() {
        try {
            return newBuilder()
                    .withUrl(mUrl)
                    .withTrackableUrl(mTrackableUrl)
                    .withHeartbeatUrl(mHeartbeatUrl)
                    .withHtmlBody(mHtmlBody)
                    .withTitle(mTitle)
                    .withShareUrl(mShareUrl)
                    .withShareSubject(mShareSubject)
                    .withShareBody(mShareBody)
                    .withContentId(contentId)
                    .withForceDark(forceDark)
                    .build();
        } catch (final IllegalArgumentException e) {
            return this;
        }
    }

    /**
     * forceDark is printed in quotes like the string fields. The full HTML body appears in the
     * output, so the text can be long.
     */
    @Override
    public String toString() {
        return "SimpleWebViewEntity{" +
                "mUrl='" + mUrl + '\'' +
                ", mTrackableUrl='" + mTrackableUrl + '\'' +
                ", mHeartbeatUrl='" + mHeartbeatUrl + '\'' +
                ", mHtmlBody='" + mHtmlBody + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mShareSubject='" + mShareSubject + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", forceDark='" + forceDark + '\'' +
                '}';
    }

    @NonNull
    public String getContentId() {
        return contentId;
    }

    @NonNull
    public String getHeartbeatUrl() {
        return mHeartbeatUrl;
    }

    @NonNull
    public String getHtmlBody() {
        return mHtmlBody;
    }

    @NonNull
    public String getShareBody() {
        return mShareBody;
    }

    @NonNull
    public String getShareSubject() {
        return mShareSubject;
    }

    @NonNull
    public String getShareUrl() {
        return mShareUrl;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public String getTrackableUrl() {
        return mTrackableUrl;
    }

    @NonNull
    public String getUrl() {
        return mUrl;
    }

    public boolean isForceDark() {
        return forceDark;
    }

    /**
     * Mutable builder that is reused across setter calls. Each setter returns the builder itself,
     * so calls can be chained in any order and a later call to the same setter overwrites the
     * earlier value.
     */
    public static final class Builder {
        /**
         * The empty-string defaults mean an unset field reaches the entity as "", and an entity
         * with neither a URL nor a body set fails validation.
         */
        private String mUrl = "";
        private String mTrackableUrl = "";
        private String mHeartbeatUrl = "";
        private String mHtmlBody = "";
        private String mTitle = "";
        private String mShareUrl = "";
        private String mShareSubject = "";
        private String mShareBody = "";
        private String contentId = "";
        private boolean forceDark = false;

        /**
         * Private, so newBuilder() is the only way to get a builder.
         */
        private Builder() {
        }

        /**
         * Does not reset the builder, so calling build() twice yields two entities with the same
         * values. The exception comes from the entity constructor when both URL and HTML body are
         * empty.
         */
        public SimpleWebViewEntity build() throws IllegalArgumentException {
            return new SimpleWebViewEntity(this);
        }

        public Builder withContentId(@NotNull final String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder withForceDark(final boolean forceDark) {
            this.forceDark = forceDark;
            return this;
        }

        /**
         * The nullness annotations are not enforced at runtime. A null passed to this setter or to
         * any sibling setter reaches the constructor, which runs it through nullToEmpty.
         */
        public Builder withHeartbeatUrl(@NonNull final String heartbeatUrl) {
            mHeartbeatUrl = heartbeatUrl;
            return this;
        }

        public Builder withHtmlBody(@NonNull final String htmlBody) {
            mHtmlBody = htmlBody;
            return this;
        }

        public Builder withShareBody(@NonNull final String shareBody) {
            mShareBody = shareBody;
            return this;
        }

        public Builder withShareSubject(@NonNull final String shareSubject) {
            mShareSubject = shareSubject;
            return this;
        }

        public Builder withShareUrl(@NonNull final String url) {
            mShareUrl = url;
            return this;
        }

        public Builder withTitle(@NonNull final String title) {
            mTitle = title;
            return this;
        }

        public Builder withTrackableUrl(@NonNull final String trackableUrl) {
            mTrackableUrl = trackableUrl;
            return this;
        }

        public Builder withUrl(@NonNull final String url) {
            mUrl = url;
            return this;
        }
    }
}
