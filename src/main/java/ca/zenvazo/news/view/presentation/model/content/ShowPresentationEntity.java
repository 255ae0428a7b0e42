/*
 * Holds display data for a show item: a key, name, description, images, content id and sector, all
 * fixed once built. Callers get a Builder from newBuilder, set fields through the chained with
 * methods and call build. build runs the private constructor, which checks the required strings
 * and rethrows any NullPointerException or IllegalArgumentException from those checks as
 * PresentationEntityException. copy goes back through the same Builder with the existing key, and
 * equality rests on the content id alone.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowPresentationEntity implements ViewableContentPresentationEntity {

    @NonNull
    private final String mKey;

    @NonNull
    private final String mName;

    @NonNull
    private final String mDescription;

    @NonNull
    private final List<ImagePresentationEntity> mImages;

    @NonNull
    private final String mContentId;

    @NonNull
    private final String mSector;

    /**
     * Builder string fields start as empty strings, so a field that was never set reaches
     * requireValue as empty rather than null; the key is taken as given, unchecked.
     */
    private ShowPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mName = ValueHelper.requireValue(builder.mName, "Name cannot be null or empty.");
            mDescription = ValueHelper.requireValue(builder.mDescription,
                    "Description cannot be null or empty.");
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mContentId = ValueHelper.requireValue(builder.mContentId,
                    "Content Id cannot be null or empty");
            mSector = ValueHelper.requireValue(builder.mSector);
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    public static Builder newBuilder(String baseKey) {

        // The type suffix is appended only here, so a base key of "home" gives the key
        // "home_ShowPresentationEntity"; a null baseKey gives "null_ShowPresentationEntity" under
        // Java string concatenation.
        return new Builder(baseKey + "_ShowPresentationEntity");
    }

    @NonNull
    public ShowPresentationEntity copy() {
        try {
            // Uses the private Builder constructor with the stored key so the newBuilder suffix is
            // not added a second time; withImages puts the non-null images into the new builder's
            // own list. If the rebuild fails validation, this same instance is returned instead of
            // a copy.
            return new Builder(mKey)
                    .withName(mName)
                    .withDescription(mDescription)
                    .withImages(mImages)
                    .withContentId(mContentId)
                    .withSector(mSector)
                    .build();
        } catch (PresentationEntityException e) {
            return this;
        }
    }

    @Override
    public String toString() {

        return "ContentPresentationEntity{"
                + "mKey='" + mKey + '\''
                + ", mName='" + mName + '\''
                + ", mDescription='" + mDescription + '\''
                + ", mImages='" + mImages + '\''
                + ", mContentId='" + mContentId + '\''
                + '}';
    }

    @Override
         public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShowPresentationEntity entity = (ShowPresentationEntity) o;
        // Only the content id decides equality, so two shows with the same id but different names
        // or images are equal; hashCode hashes that single field to stay consistent with this.
        return Objects.equals(mContentId, entity.mContentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mContentId);
    }

    /**
     * Shows keep no watched state, so marking one as viewed changes nothing.
     */
    @Override
    public void markAsViewed() {
        // noop
    }

    @NonNull
    public String getContentId() {
        return mContentId;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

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
    public String getName() {
        return mName;
    }

    @NonNull
    public String getSector() {
        return mSector;
    }

    /** utility class made to take fields one by one conveniently */
    public static final class Builder {

        private final String mKey;
        private String mName = "";
        private String mDescription = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private String mContentId = "";
        private String mSector = "";

        private Builder(String key) {
            mKey = key;
        }

        public ShowPresentationEntity build() throws PresentationEntityException {
            return new ShowPresentationEntity(this);
        }

        @NonNull
        public Builder withName(@NonNull String name) {
            mName = name;
            return this;
        }

        @NonNull
        public Builder withDescription(@NonNull String description) {
            mDescription = description;
            return this;
        }

        @NonNull
        public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            // Clearing first makes a second call replace the earlier images instead of appending.
            // Null entries are dropped, so [a, null, b] becomes [a, b]. A null list throws
            // NullPointerException in the loop, outside the constructor's wrapping.
            mImages.clear();
            for (ImagePresentationEntity image : images) {
                if (image != null) { // NPE protection
                    mImages.add(image);
                }
            }

            return this;
        }

        @NonNull
        public Builder withContentId(@NonNull String contentId) {
            mContentId = contentId;
            return this;
        }

        @NonNull
        public Builder withSector(@NonNull String sector) {
            mSector = sector;
            return this;
        }
    }
}
