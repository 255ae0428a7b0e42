/*
 * Represents one home tab entry with a title, a type parsed from a string into HomeTabTypeEntity
 * and an optional URL. Instances come only from the Builder, whose build() runs the validating
 * private constructor.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.configuration.model.type.HomeTabTypeEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

// Entity object representing a Home Tab item
public class HomeTabItemEntity {
    private final String mTitle;
    private final HomeTabTypeEntity mType;
    private final String mUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mTitle;
        /**
         * Held as the raw string, and the conversion to HomeTabTypeEntity happens only at build
         * time.
         */
        private String mType;
        private String mUrl;

        private Builder() {
        }

        public Builder withTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder withType(String type) {
            mType = type;
            return this;
        }

        public Builder withUrl(String url) {
            mUrl = url;
            return this;
        }

        public HomeTabItemEntity build() throws DomainEntityException {
            return new HomeTabItemEntity(this);
        }
    }

    private HomeTabItemEntity(Builder builder) throws DomainEntityException {
        try {
            mTitle = ValueHelper.requireValue(builder.mTitle, "Home Tab Title cannot be null or empty");
            // The raw string goes through HomeTabTypeEntity.from before the check, so the check
            // applies to the converted value, not the string.
            mType = ValueHelper.requireValue(HomeTabTypeEntity.from(builder.mType),
                    "Home Tab Type cannot be null or empty");
            // The URL only goes through nullToEmpty and is not required.
            mUrl = ValueHelper.nullToEmpty(builder.mUrl);

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is wrapped here, including one raised while converting
            // the type, since that call sits inside the try.
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "HomeTabsEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }

    public String getTitle() {
        return mTitle;
    }

    public HomeTabTypeEntity getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }
}
