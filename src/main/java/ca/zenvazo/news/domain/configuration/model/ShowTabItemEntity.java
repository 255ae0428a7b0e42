/*
 * Immutable show-tab entry that pairs a required title with a ShowTabTypeEntity. It is built
 * through its Builder, whose build() passes the raw strings to the private constructor for
 * validation. The title must pass ValueHelper.requireValue. The type string is converted with
 * ShowTabTypeEntity.from before it is checked. Any IllegalArgumentException from either check
 * surfaces as a DomainEntityException.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.configuration.model.type.ShowTabTypeEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class ShowTabItemEntity {

    private final String mTitle;
    private final ShowTabTypeEntity mType;

    private ShowTabItemEntity(Builder builder) throws DomainEntityException {
        try {

            String title = builder.mTitle;
            ValueHelper.requireValue(title, "Show Tab Title cannot be null or empty");
            mTitle = title;

            // from never returns null and maps null or unmatched strings to UNKNOWN. So "Clips"
            // becomes CLIPS, while "clip" becomes UNKNOWN instead of failing here.
            ShowTabTypeEntity type = ShowTabTypeEntity.from(builder.mType);
            ValueHelper.requireValue(type, "Show Tab Type cannot be null or empty");
            mType = type;

        } catch (@NonNull IllegalArgumentException exception) {
            throw new DomainEntityException(exception);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    @Override
    public String toString() {
        // The type is printed through the enum's toString, so it shows its matching string, such
        // as 'all videos', rather than the constant name.
        return "ShowTabItemEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                '}';
    }

    public String getTitle() {
        return mTitle;
    }

    public ShowTabTypeEntity getType() {
        return mType;
    }

    public static final class Builder {

        private String mTitle;
        private String mType;

        private Builder() {
        }

        @NonNull
        public Builder withTitle(@Nullable String title) {
            mTitle = title;
            return this;
        }

        @NonNull
        public Builder withType(@Nullable String type) {
            mType = type;
            return this;
        }

        @NonNull
        public ShowTabItemEntity build() throws DomainEntityException {
            return new ShowTabItemEntity(this);
        }

    }

}
