/*
 * Carries a message to show when there is no content, under a key that newBuilder() fixes to
 * "EmptyContentPresentationEntity". build() requires a message and wraps any failure in
 * PresentationEntityException. copy() rebuilds an instance with the same key and message through a
 * fresh Builder.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

public class EmptyContentPresentationEntity implements ContentPresentationEntity {

    public static Builder newBuilder() {
        return new Builder("EmptyContentPresentationEntity");
    }

    @NonNull
    private final String mKey;
    @NonNull
    private final String mMessage;

    private EmptyContentPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            // The key comes straight from the builder and is not validated.
            mKey = builder.mKey;
            // The message goes through requireValue, and the builder's default is an empty string,
            // so callers set it with withMessage() before build().
            mMessage = ValueHelper.requireValue(builder.mMessage, "Message cannot be null or empty.");
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public EmptyContentPresentationEntity copy() {
        // copyEntity starts as this, so if the rebuild throws, copy() returns the original instead
        // of null.
        EmptyContentPresentationEntity copyEntity = this;
        try {
            copyEntity = new Builder(mKey).withMessage(mMessage).build();
        } catch (PresentationEntityException ignored) {
            // unreachable
        }
        return copyEntity;
    }

    @NonNull
    @Override
    public String toString() {
        return "EmptyContentPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }

    public static final class Builder {

        private final String mKey;
        private String mMessage = "";

        /**
         * The constructor is private, so only newBuilder() and copy() choose the key, and copy()
         * keeps the existing key as it is.
         */
        private Builder(String phase) {
            mKey = phase;
        }

        public EmptyContentPresentationEntity build() throws PresentationEntityException {
            return new EmptyContentPresentationEntity(this);
        }

        @NonNull
        public Builder withMessage(@NonNull String message) {
            mMessage = message;
            return this;
        }
    }
}
