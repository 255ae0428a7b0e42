/*
 * Immutable set of app configuration values (about text, terms, privacy policy, FAQ map, error
 * messages and an advertisement entity) assembled through a fluent Builder. build() passes the
 * builder to the private constructor, which checks the required fields with ValueHelper and
 * rethrows any IllegalArgumentException as a DomainEntityException. A partly filled builder
 * therefore fails at build time instead of producing an incomplete entity. The advertisement
 * entity is the one stored field that is not checked.
 */
package ca.zenvazo.news.domain.capi.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.List;
import java.util.Map;

/**
 * Represents an entity used to map all the CAPI App configurations relevant for the app
 */
public class CapiConfigEntity {

    // region Attributes
    private final String mAbout;
    private final String mTermsAndConditions;
    private final String mPrivacyPolicy;
    /**
     * Each FAQ key maps to a list of key/value string pairs; the map is stored as given, so
     * changes the caller later makes to that same map show through getFaq().
     */
    private final Map<String, List<Map.Entry<String, String>>> mFaq;
    private final CapiMessagesEntity mErrorMessages;
    private final CapiAdvertisementEntity mCapiAdvertisementEntity;

    // endregion

    public static Builder newBuilder() {
        return new Builder();
    }

    private CapiConfigEntity(Builder builder) throws DomainEntityException {
        try {
            // Checks run in field order and the first one that throws stops construction, so its
            // message is the one wrapped in the DomainEntityException.
            mAbout = ValueHelper.requireValue(
                    builder.mAbout, "About cannot be null or empty");
            mTermsAndConditions = ValueHelper.requireValue(
                    builder.mTermsAndConditions, "Terms and conditions cannot be null or empty");
            mPrivacyPolicy = ValueHelper.requireValue(
                    builder.mPrivacyPolicy, "Privacy policy cannot be null or empty");
            mFaq = ValueHelper.requireNonNull(builder.mFaq, "Faq cannot be null");
            // Only null is checked here; the strings inside CapiMessagesEntity were already
            // checked when that entity was built.
            mErrorMessages = ValueHelper.requireNonNull(
                    builder.mErrorMessages, "Error Messages cannot be null");
            // Left unchecked, so getCapiAdvertisement() returns null when withCapiAdvertisement
            // was never called, and callers must allow for that.
            mCapiAdvertisementEntity = builder.mCapiAdvertisementEntity;
            List<CapiLiveVideoItemsEntity> liveVideoItems = builder.mCapiLiveVideoItemsEntity;

        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    // region Getters

    public String getAbout() {
        return mAbout;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public String getPrivacyPolicy() {
        return mPrivacyPolicy;
    }

    public Map<String, List<Map.Entry<String, String>>> getFaq() {
        return mFaq;
    }

    public CapiMessagesEntity getErrorMessages() {
        return mErrorMessages;
    }

    public CapiAdvertisementEntity getCapiAdvertisement(){
        return mCapiAdvertisementEntity;
    }

    // endregion

    /**
     * Builder to create an instance of {@link CapiConfigEntity}
     */
    public static final class Builder {
        /**
         * All builder fields start null; leaving any required text, the FAQ map or the error
         * messages unset makes build() throw DomainEntityException.
         */
        private String mAbout;
        private String mTermsAndConditions;
        private String mPrivacyPolicy;
        private Map<String, List<Map.Entry<String, String>>> mFaq;
        private CapiMessagesEntity mErrorMessages;
        private CapiAdvertisementEntity mCapiAdvertisementEntity;
        private  List<CapiLiveVideoItemsEntity> mCapiLiveVideoItemsEntity;

        private Builder() {
        }

        public Builder withAbout(String about) {
            mAbout = about;
            return this;
        }

        public Builder withTermsAndConditions(String termsAndConditions) {
            mTermsAndConditions = termsAndConditions;
            return this;
        }

        public Builder withPrivacyPolicy(String privacyPolicy) {
            mPrivacyPolicy = privacyPolicy;
            return this;
        }

        public Builder withFaq(Map<String, List<Map.Entry<String, String>>> faq) {
            mFaq = faq;
            return this;
        }

        public Builder withErrorMessages(CapiMessagesEntity errorMessages) {
            mErrorMessages = errorMessages;
            return this;
        }

        public Builder withCapiAdvertisement(CapiAdvertisementEntity advertisementEntity){
            mCapiAdvertisementEntity = advertisementEntity;
            return  this;
        }

        public Builder withCapiLiveVideoItems(List<CapiLiveVideoItemsEntity> liveVideoItemsEntities){
            mCapiLiveVideoItemsEntity = liveVideoItemsEntities;
            return this;
        }

        /**
         * Can be called more than once; each call checks the builder's current values again and
         * returns a new entity.
         */
        public CapiConfigEntity build() throws DomainEntityException {
            return new CapiConfigEntity(this);
        }
    }
}
