/*
 * Immutable set of five user-facing message strings (network disconnected, content not available,
 * error loading content, app update required and app update recommended), filled through a fluent
 * Builder. build() hands the builder to the private constructor, which checks every string with
 * ValueHelper.requireValue and rethrows any IllegalArgumentException as a DomainEntityException,
 * so callers deal with one checked exception type. CapiConfigEntity requires a non-null instance,
 * so these messages must build successfully before a config can be assembled.
 */
package ca.zenvazo.news.domain.capi.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

/**
 * Represents an entity used to map all the CAPI error messages configurations relevant for the app
 */
public class CapiMessagesEntity {

    private final String mNetworkDisconnectedMessage;
    private final String mContentNotAvailableMessage;
    private final String mErrorLoadingContentMessage;
    private final String mAppUpdateRequiredMessage;
    private final String mAppUpdateRecommendedMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The checks are all or nothing: the first failing check ends construction, so no instance
     * with only some messages set can exist.
     */
    private CapiMessagesEntity(Builder builder) throws DomainEntityException {
        try {
            // Each error text names its field, so the wrapped exception shows which message was
            // rejected; for example, if requireValue rejects a missing value, a builder lacking
            // only withAppUpdateRecommendedMessage passes four checks and fails on the last with
            // the App Update Recommended text.
            mNetworkDisconnectedMessage = ValueHelper.requireValue(
                    builder.mNetworkDisconnectedMessage, "No Network message " +
                            "cannot be null or empty");
            mContentNotAvailableMessage = ValueHelper.requireValue(
                    builder.mContentNotAvailableMessage, "Content Not Available message " +
                            "cannot be null or empty");
            mErrorLoadingContentMessage = ValueHelper.requireValue(
                    builder.mErrorLoadingContentMessage, "Error Loading Content message " +
                            "cannot be null or empty");
            mAppUpdateRequiredMessage = ValueHelper.requireValue(
                    builder.mAppUpdateRequiredMessage, "App Update Required message " +
                            "cannot be null or empty");
            mAppUpdateRecommendedMessage = ValueHelper.requireValue(
                    builder.mAppUpdateRecommendedMessage, "App Update Recommended message " +
                            "cannot be null or empty");
        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    // region Getters
    public String getNetworkDisconnectedMessage() {
        return mNetworkDisconnectedMessage;
    }

    public String getContentNotAvailableMessage() {
        return mContentNotAvailableMessage;
    }

    public String getErrorLoadingContentMessage() {
        return mErrorLoadingContentMessage;
    }

    public String getAppUpdateRequiredMessage() {
        return mAppUpdateRequiredMessage;
    }

    public String getAppUpdateRecommendedMessage() {
        return mAppUpdateRecommendedMessage;
    }
    // endregion

    /**
     * Builder to create an instance of {@link CapiMessagesEntity}
     */
    public static final class Builder {
        /**
         * All builder fields start null and every one is checked in the constructor, so each with
         * setter has to be called with a value before build() can succeed.
         */
        private String mNetworkDisconnectedMessage;
        private String mContentNotAvailableMessage;
        private String mErrorLoadingContentMessage;
        private String mAppUpdateRequiredMessage;
        private String mAppUpdateRecommendedMessage;

        private Builder() {
        }

        public Builder withNetworkDisconnectedMessage(String networkDisconnectedMessage) {
            mNetworkDisconnectedMessage = networkDisconnectedMessage;
            return this;
        }

        public Builder withContentNotAvailableMessage(String contentNotAvailableMessage) {
            mContentNotAvailableMessage = contentNotAvailableMessage;
            return this;
        }

        public Builder withErrorLoadingContentMessage(String errorLoadingContentMessage) {
            mErrorLoadingContentMessage = errorLoadingContentMessage;
            return this;
        }

        public Builder withAppUpdateRequiredMessage(String appUpdateRequiredMessage) {
            mAppUpdateRequiredMessage = appUpdateRequiredMessage;
            return this;
        }

        public Builder withAppUpdateRecommendedMessage(String appUpdateRecommendedMessage) {
            mAppUpdateRecommendedMessage = appUpdateRecommendedMessage;
            return this;
        }

        /**
         * Each call checks the builder's current values and returns a new entity; after a failure
         * the same builder can be used again once the rejected message is set.
         */
        public CapiMessagesEntity build() throws DomainEntityException {
            return new CapiMessagesEntity(this);
        }
    }
}
