/*
 * Holds the section, sub-section, title and view id used for Chartbeat tracking as an immutable
 * object that can only be created through its Builder. The builder collects values through chained
 * with-calls, and build() runs the private constructor, which checks or normalises each value and
 * rethrows any IllegalArgumentException or NullPointerException from those checks as a
 * DomainEntityException.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

// Value object representing chartbeat tracking
public class ChartbeatEntity {
    private final String mSection;
    private final String mSubSection;
    private final String mTitle;
    private final String mViewId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mSection;
        private String mSubSection;
        private String mTitle;
        private String mViewId;

        /**
         * Every field starts as an empty string rather than null, so a required value that is
         * never set reaches requireValue as empty and is turned away by that check, as its message
         * says.
         */
        private Builder() {
            mSection = "";
            mSubSection = "";
            mTitle = "";
            mViewId = "";
        }

        public Builder withSection(String section) {
            mSection = section;
            return this;
        }

        public Builder withSubSection(String subSection) {
            mSubSection = subSection;
            return this;
        }

        public Builder withTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder withViewId(String viewId) {
            mViewId = viewId;
            return this;
        }

        public ChartbeatEntity build() throws DomainEntityException {
            return new ChartbeatEntity(this);
        }
    }

    /**
     * Section, title and view id are required, while the sub-section is only passed through
     * nullToEmpty and is not required.
     */
    private ChartbeatEntity(Builder builder) throws DomainEntityException {
        try {
            mSection = ValueHelper.requireValue(builder.mSection, "Section cannot be null or empty");
            mSubSection = ValueHelper.nullToEmpty(builder.mSubSection);
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty");
            mViewId = ValueHelper.requireValue(builder.mViewId, "View Id cannot be null or empty");
        } catch (IllegalArgumentException | NullPointerException e) {
            // Catching both exception types means callers only handle the checked
            // DomainEntityException, which wraps the original exception.
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "ChartbeatEntity{" +
                "mSection='" + mSection + '\'' +
                ", mSubSection='" + mSubSection + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mViewId='" + mViewId + '\'' +
                '}';
    }

    public String getSection() {
        return mSection;
    }

    public String getSubSection() {
        return mSubSection;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getViewId() {
        return mViewId;
    }
}
