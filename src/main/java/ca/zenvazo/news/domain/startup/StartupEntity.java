/*
 * Holds the immutable startup result and can only be created through its Builder. The with-methods
 * are package-private, so only code in this package can fill a builder. build() runs the private
 * constructor, which validates the values. Its one rule is that a REQUIRED or RECOMMENDED update
 * passes its message through requireValue. For NONE, a null message becomes empty. An
 * IllegalArgumentException raised during validation reaches the caller as DomainEntityException.
 */
package ca.zenvazo.news.domain.startup;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

public class StartupEntity {
    private final boolean mIsFirstRun;
    /**
     * Boxed, unlike mIsFirstRun, so it stays null if the builder never sets it.
     */
    private final Boolean mHasOnboarding;
    private final String mUpdateMessage;
    private final UpdateType mUpdateType;

    public enum UpdateType {
        REQUIRED,
        RECOMMENDED,
        NONE
    }

    public static final class Builder {
        private boolean mIsFirstRun;
        private Boolean mHasOnboarding;
        private String mUpdateMessage;
        private UpdateType mUpdateType;

        private Builder() {
        }

        Builder withUpdateType(final UpdateType updateType) {
            mUpdateType = updateType;
            return this;
        }

        Builder withUpdateMessage(final String updateMessage) {
            mUpdateMessage = updateMessage;
            return this;
        }

        Builder withHasOnboarding(final Boolean hasOnboarding) {
            mHasOnboarding = hasOnboarding;
            return this;
        }

        Builder withIsFirstRun(boolean isFirstRun) {
            mIsFirstRun = isFirstRun;
            return this;
        }

        public StartupEntity build() throws DomainEntityException {
            return new StartupEntity(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private StartupEntity(final Builder builder) throws DomainEntityException {
        try {
            mUpdateType = builder.mUpdateType;
            // A builder with no update type leaves mUpdateType null. Null is not NONE, so that
            // case takes the requireValue branch and needs a message.
            if (mUpdateType == UpdateType.NONE) {
                mUpdateMessage = ValueHelper.nullToEmpty(builder.mUpdateMessage);
            } else {
                mUpdateMessage = ValueHelper.requireValue(builder.mUpdateMessage, "Update message cannot be null or empty");
            }
            mIsFirstRun = builder.mIsFirstRun;
            mHasOnboarding = builder.mHasOnboarding;
        } catch(final IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    public boolean isFirstRun() {
        return mIsFirstRun;
    }

    /**
     * Unboxes mHasOnboarding, so the builder must have received a non-null hasOnboarding value
     * before this getter is called.
     */
    public boolean hasOnboarding() {
        return mHasOnboarding;
    }

    public UpdateType getUpdateType() {
        return mUpdateType;
    }

    public String getUpdateMessage() {
        return mUpdateMessage;
    }

    @Override
    public String toString() {
        // The string omits mHasOnboarding.
        return "StartupEntity{" +
                "mIsFirstRun=" + mIsFirstRun +
                ", mUpdateMessage='" + mUpdateMessage + '\'' +
                ", mUpdateType=" + mUpdateType +
                '}';
    }
}
