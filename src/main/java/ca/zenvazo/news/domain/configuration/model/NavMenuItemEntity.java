/*
 * Immutable menu item that can nest child items of its own type. It is created only through its
 * Builder: the with* setters collect raw values, and build() hands the builder to the private
 * constructor, which checks them. Type and title must pass ValueHelper.requireValue. Icon, data,
 * view and the child list go through ValueHelper.nullToEmpty instead, so they may be left unset.
 * Any IllegalArgumentException raised during this validation reaches callers as a
 * DomainEntityException, so build() either returns a finished item or throws.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.List;

public class NavMenuItemEntity {

    private final String mTitle;
    private final String mType;
    private final String mIcon;
    private final String mData;
    private final String mView;
    private final List<NavMenuItemEntity> mItems;

    /**
     * Type is checked before title, so a builder that is missing both reports the type message
     * first.
     */
    private NavMenuItemEntity(Builder builder) throws DomainEntityException {
        try {
            String type = builder.mType;
            ValueHelper.requireValue(type, "Type cannot be null or empty");
            mType = type;

            String title = builder.mTitle;
            ValueHelper.requireValue(title, "Title cannot be null or empty");
            mTitle = title;

            // Optional values skip the required checks, so a builder with only type and title set
            // still builds.
            mIcon = ValueHelper.nullToEmpty(builder.mIcon);
            mData = ValueHelper.nullToEmpty(builder.mData);
            mView = ValueHelper.nullToEmpty(builder.mView);
            mItems = ValueHelper.nullToEmpty(builder.mItem);
        } catch (@NonNull IllegalArgumentException exception) {
            // Rewrapping turns the unchecked validation failure into the checked
            // DomainEntityException that build() declares.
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
        return "NavMenuItemEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mData='" + mData + '\'' +
                ", mView='" + mView + '\'' +
                ", mItems=" + mItems +
                '}';
    }

    /**
     * Mutable and unvalidated: each setter overwrites the earlier value and returns the same
     * builder for chaining, and nothing is checked until build().
     */
    public static final class Builder {

        private String mTitle;
        private String mType;
        private String mIcon;
        private String mData;
        private String mView;
        private List<NavMenuItemEntity> mItem;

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
        public Builder withIcon(@Nullable String icon) {
            mIcon = icon;
            return this;
        }

        @NonNull
        public Builder withData(@Nullable String data) {
            mData = data;
            return this;
        }

        @NonNull
        public Builder withView(@Nullable String view) {
            mView = view;
            return this;
        }

        @NonNull
        public Builder withItems(@Nullable List<NavMenuItemEntity> items) {
            mItem = items;
            return this;
        }

        /**
         * Can be called more than once; each call validates the builder's current values and
         * creates a new entity.
         */
        @NonNull
        public NavMenuItemEntity build() throws DomainEntityException {
            return new NavMenuItemEntity(this);
        }

    }
}
