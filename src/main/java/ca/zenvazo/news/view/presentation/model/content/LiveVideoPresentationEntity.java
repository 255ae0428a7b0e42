/*
 * Describes a live video for display: content id, title, description, images, and two flags, one
 * for authentication and one for being live. Callers start from newBuilder(key), which suffixes
 * the key, fill in the Builder and call build(). The constructor requires content id and title and
 * reports failures as PresentationEntityException. copy() sends every field through a fresh
 * Builder, and equals() and hashCode() rest on the content id alone.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveVideoPresentationEntity implements ViewableContentPresentationEntity {

    /**
     * For example, newBuilder("news") gives the key "news_LiveVideoPresentationEntity".
     */
    public static Builder newBuilder(String key) {
        return new Builder(key + "_LiveVideoPresentationEntity");
    }

    @NonNull
    private final String mKey;
    @NonNull
    private final String mContentId;
    @NonNull
    private final String mTitle;
    @NonNull
    private final String mDescription;
    @NonNull
    private final List<ImagePresentationEntity> mImages;
    /**
     * Both flags are copied as given, and a flag left unset in the builder is false.
     */
    private final boolean mIsAuthRequired;
    private final boolean mIsLive;

    private LiveVideoPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            // Content id and title are mandatory and go through requireValue with their messages;
            // description and images are optional and pass through nullToEmpty.
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mIsAuthRequired = builder.mIsAuthRequired;
            mIsLive = builder.mIsLive;
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public LiveVideoPresentationEntity copy() {
        // Starts as this, so if rebuilding throws, copy() hands back the original instance.
        LiveVideoPresentationEntity copyEntity = this;
        try {
            // The private Builder constructor reuses mKey as it is, whereas newBuilder(mKey) would
            // add the suffix twice. withImages copies the elements into the new builder's own
            // list, and both flags are carried over.
            copyEntity = new Builder(mKey)
                    .withContentId(mContentId)
                    .withImages(mImages)
                    .withTitle(mTitle)
                    .withDescription(mDescription)
                    .withIsAuthRequired(mIsAuthRequired)
                    .withIsLive(mIsLive)
                    .build();
        } catch (PresentationEntityException ignored) {
            // unreachable
        }
        return copyEntity;
    }

    /**
     * A no-op override, because a live video keeps no viewed state here.
     */
    @Override
    public void markAsViewed() {
        //do nothing
    }

    @NonNull
    @Override
    public String toString() {
        return "LiveVideoPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mImages=" + mImages +
                ", mIsAuthRequired=" + mIsAuthRequired +
                ", mIsLive=" + mIsLive +
                '}';
    }

    /**
     * Equality needs the same class and content id. Title, key, images and flags are ignored, so a
     * live and a non-live entity with one content id compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveVideoPresentationEntity that = (LiveVideoPresentationEntity) o;
        return Objects.equals(mContentId, that.mContentId);
    }

    /**
     * Consistent with equals(), only mContentId is hashed.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mContentId);
    }

    @NonNull
    public String getContentId() {
        return mContentId;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    /**
     * getId() and getContentId() return the same value.
     */
    @NonNull
    @Override
    public String getId() {
        return mContentId;
    }

    @NonNull
    public List<ImagePresentationEntity> getImages() {
        return mImages;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    public boolean isAuthRequired() {
        return mIsAuthRequired;
    }

    /**
     * Returns the flag set through withIsLive().
     */
    public boolean ismIsLive() {
        return mIsLive;
    }

    public static final class Builder {
        private final String mKey;
        private String mContentId = "";
        private String mTitle = "";
        private String mDescription = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private boolean mIsAuthRequired;
        private boolean mIsLive;

        /**
         * Private, so the key reaches the builder only through newBuilder() or copy().
         */
        private Builder(String phase) {
            mKey = phase;
        }

        public LiveVideoPresentationEntity build() throws PresentationEntityException {
            return new LiveVideoPresentationEntity(this);
        }

        @NonNull
        public Builder withContentId(@NonNull String contentId) {
            mContentId = contentId;
            return this;
        }

        @NonNull
        public Builder withDescription(@NonNull String description) {
            mDescription = description;
            return this;
        }

        /**
         * Refills the builder's own list by clearing it, then adding each non-null image, so [a,
         * null, b] becomes [a, b]. A null list throws NullPointerException right here.
         */
        @NonNull
        public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            mImages.clear();
            for (ImagePresentationEntity image : images) {
                if (image != null) {
                    mImages.add(image);
                }
            }
            return this;
        }

        @NonNull
        public Builder withIsAuthRequired(boolean isAuthRequired) {
            mIsAuthRequired = isAuthRequired;
            return this;
        }

        public Builder withIsLive(boolean isLive) {
            mIsLive = isLive;
            return this;
        }

        @NonNull
        public Builder withTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }
    }
}
