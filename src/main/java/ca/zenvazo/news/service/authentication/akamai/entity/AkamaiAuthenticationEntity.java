/*
 * Immutable authentication snapshot, built only through its Builder, whose constructor enforces a
 * state-dependent rule. A SIGNED_IN entity must carry an auth identity and an authorization. Every
 * other state accepts missing values, and every missing value is replaced by an empty default.
 * Shared constants cover the five non-signed-in states, so callers reuse them instead of building
 * new entities. isAuthenticated is true only for SIGNED_IN.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;
import ca.zenvazo.news.domain.exception.AuthenticationEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.List;
import java.util.Objects;

public class AkamaiAuthenticationEntity implements AuthenticationEntity {

    /**
     * Built once when the class loads, each with only a state set. All their string fields
     * therefore come from nullToEmpty, and their list from the same helper.
     */
    public static final AkamaiAuthenticationEntity SIGNING_IN_INSTANCE;
    public static final AkamaiAuthenticationEntity SIGNING_OUT_INSTANCE;
    public static final AkamaiAuthenticationEntity SIGNED_OUT_INSTANCE;
    public static final AkamaiAuthenticationEntity CANCELLED_INSTANCE;
    public static final AkamaiAuthenticationEntity UNKNOWN_INSTANCE;

    static {
        try {
            SIGNING_IN_INSTANCE = newBuilder().withState(AuthenticationEntity.AuthenticationState.SIGNING_IN)
                    .build();
            SIGNING_OUT_INSTANCE = newBuilder().withState(AuthenticationEntity.AuthenticationState.SIGNING_OUT)
                    .build();
            SIGNED_OUT_INSTANCE = newBuilder().withState(AuthenticationEntity.AuthenticationState.SIGNED_OUT)
                    .build();
            CANCELLED_INSTANCE = newBuilder().withState(AuthenticationEntity.AuthenticationState.CANCELLED)
                    .build();
            UNKNOWN_INSTANCE = newBuilder().withState(AuthenticationEntity.AuthenticationState.UNKNOWN)
                    .build();
        } catch (AuthenticationEntityException e) {
            // build declares the checked AuthenticationEntityException, which a static initializer
            // cannot throw. It is rethrown unchecked, so a failure here surfaces when the class is
            // first loaded.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    private final AuthenticationEntity.AuthenticationState mState;

    @NonNull
    private final String mAuthIdentity;

    @NonNull
    private final String mAuthorization;

    @NonNull
    private final String mUserId;

    @NonNull
    private final String mProviderName;

    @NonNull
    private final String mPostalCode;

    /**
     * Filled from the builder like the other fields but not read by equals, hashCode or any getter
     * here.
     */
    @NonNull
    private final List<String> mResourceAccess;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Private, so the only way in is Builder.build. Any IllegalArgumentException raised by the
     * ValueHelper calls leaves as AuthenticationEntityException.
     */
    private AkamaiAuthenticationEntity(@NonNull final Builder builder) throws AuthenticationEntityException {
        super();

        // A builder with no state set yields UNKNOWN, so mState is never null and the branch below
        // always has a state to test.
        mState = ValueHelper.nullToDefault(builder.mState, AuthenticationEntity.AuthenticationState.UNKNOWN);

        try {
            // Only SIGNED_IN requires values. For example, state SIGNED_IN with an authorization
            // set but the auth identity null fails on the first requireValue, and build throws
            // AuthenticationEntityException.
            if (mState == AuthenticationEntity.AuthenticationState.SIGNED_IN) {
                mAuthIdentity = ValueHelper.requireValue(builder.mAuthIdentity, "Auth Identity cannot be null or empty");
                mAuthorization = ValueHelper.requireValue(builder.mAuthorization, "Authorization cannot be null or empty");
                mUserId = ValueHelper.nullToEmpty(builder.mUserId);
                mProviderName = ValueHelper.nullToEmpty(builder.mProviderName);
                mResourceAccess = ValueHelper.nullToEmpty(builder.mResourceAccess);
                mPostalCode = ValueHelper.nullToEmpty(builder.mPostalCode);
            } else {
                // For any non-signed-in state nothing is required; each null becomes an empty
                // value, so SIGNED_OUT with no other fields still builds.
                mAuthIdentity = ValueHelper.nullToEmpty(builder.mAuthIdentity);
                mAuthorization = ValueHelper.nullToEmpty(builder.mAuthorization);
                mUserId = ValueHelper.nullToEmpty(builder.mUserId);
                mProviderName = ValueHelper.nullToEmpty(builder.mProviderName);
                mResourceAccess = ValueHelper.nullToEmpty(builder.mResourceAccess);
                mPostalCode = ValueHelper.nullToEmpty(builder.mPostalCode);
            }
        } catch (IllegalArgumentException e) {
            throw new AuthenticationEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "AkamaiAuthenticationEntity{" +
                "mState=" + mState +
                ", mAuthIdentity='" + mAuthIdentity + '\'' +
                ", authorization='" + mAuthorization + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mProviderName='" + mProviderName + '\'' +
                ", mResourceAccess=" + mResourceAccess +
                ", postalCode='" + mPostalCode + '\'' +
                '}';
    }

    @Override
    public final boolean isAuthenticated() {
        // Compares against one enum value, so SIGNING_IN, UNKNOWN and the other states all count
        // as not authenticated.
        return mState == AuthenticationEntity.AuthenticationState.SIGNED_IN;
    }

    @Override
    @NonNull
    public AuthenticationEntity.AuthenticationState getAuthenticationState() {
        return mState;
    }

    @NonNull
    public final String getAuthIdentity() {
        return mAuthIdentity;
    }

    @NonNull
    public final String getAuthorization() {
        return mAuthorization;
    }

    @Override
    public final String getUserId() {
        return mUserId;
    }

    @NonNull
    public final String getProviderName() {
        return mProviderName;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals an
        // AkamaiAuthenticationEntity.
        if (o == null || AkamaiAuthenticationEntity.class != o.getClass()) return false;

        AkamaiAuthenticationEntity that = (AkamaiAuthenticationEntity) o;

        if (getAuthenticationState() != that.getAuthenticationState()) return false;
        if (!Objects.equals(mAuthIdentity, that.mAuthIdentity))
            return false;
        if (!Objects.equals(mAuthorization, that.mAuthorization))
            return false;
        if (!Objects.equals(mUserId, that.mUserId))
            return false;
        if (!Objects.equals(mProviderName, that.mProviderName))
            return false;
        return Objects.equals(mPostalCode, that.mPostalCode);
    }

    @Override
    public int hashCode() {
        // Leaves out the state, which equals does check. This stays consistent with equals: two
        // entities that differ only in state share a hash but are not equal.
        return Objects.hash(mAuthIdentity, mAuthorization, mUserId, mProviderName, mPostalCode);
    }

    /**
     * Mutable and unchecked: the with methods accept null and store it as given, and all
     * validation waits for build. One builder can call build repeatedly, getting a new entity each
     * time.
     */
    public static final class Builder {
        private AuthenticationEntity.AuthenticationState mState;
        private String mAuthIdentity;
        private String mAuthorization;
        private String mUserId;
        private String mProviderName;
        private String mPostalCode;
        private List<String> mResourceAccess;

        private Builder() {

        }

        public Builder withState(final AuthenticationEntity.AuthenticationState state) {
            mState = state;
            return this;
        }

        public Builder withAuthIdentity(final String authIdentity) {
            mAuthIdentity = authIdentity;
            return this;
        }

        public Builder withAuthorization(final String authorization) {
            mAuthorization = authorization;
            return this;
        }

        public Builder withUserId(final String userId) {
            mUserId = userId;
            return this;
        }

        public Builder withProviderName(final String providerName) {
            mProviderName = providerName;
            return this;
        }

        public Builder withResourceAccess(final List<String> resourceAccess) {
            mResourceAccess = resourceAccess;
            return this;
        }

        public Builder withPostalCode(final String postalCode) {
            mPostalCode = postalCode;
            return this;
        }

        /**
         * Throws AuthenticationEntityException when the state is SIGNED_IN and the auth identity
         * or authorization is missing.
         */
        public AkamaiAuthenticationEntity build() throws AuthenticationEntityException {
            return new AkamaiAuthenticationEntity(this);
        }
    }
}
