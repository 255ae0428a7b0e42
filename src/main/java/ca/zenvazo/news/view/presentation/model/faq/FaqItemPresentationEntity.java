/*
 * Holds one question and answer pair for the FAQ screen, plus an expanded flag that the UI can
 * toggle. newBuilder gives each item a random UUID key, the with methods set the strings, and
 * build runs the private constructor. The constructor requires both strings and rethrows failures
 * from those checks as PresentationEntityException. copy reuses the key through the same Builder.
 */
package ca.zenvazo.news.view.presentation.model.faq;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

public class FaqItemPresentationEntity implements Serializable {

    /**
     * Not carried by the builder, so copy leaves the new item collapsed whatever this item's
     * state; if the rebuild fails, copy returns this same instance instead.
     */
    private boolean isExpanded = false;
    @NonNull
    private final String mKey;
    @NonNull
    private final String mQuestion;
    @NonNull
    private final String mAnswer;

    @NonNull
    public static Builder newBuilder( ) {
        // A fresh random key for each builder means two items built with the same text still get
        // different keys.
        return new Builder( UUID.randomUUID( ).toString( ) );
    }

    private FaqItemPresentationEntity( Builder builder ) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mQuestion = ValueHelper.requireValue( builder.mQuestion,
                    "Question cannot be null or empty" );
            mAnswer = ValueHelper.requireValue( builder.mAnswer,
                    "Answer cannot be null or empty" );
        } catch ( NullPointerException | IllegalArgumentException e ) {
            throw new PresentationEntityException( e );
        }
    }

    @NonNull
    public FaqItemPresentationEntity copy( ) {
        try {
            return new Builder( mKey )
                    .withQuestion( mQuestion )
                    .withAnswer( mAnswer )
                    .build( );
        } catch ( PresentationEntityException e ) {
            return this;
        }
    }

    @NonNull
    public String getAnswer( ) {
        return mAnswer;
    }

    @NonNull
    public String getKey( ) {
        return mKey;
    }

    @NonNull
    public String getQuestion( ) {
        return mQuestion;
    }

    public boolean isExpanded( ) {
        return isExpanded;
    }

    public void setExpanded( boolean expanded ) {
        isExpanded = expanded;
    }

    public static final class Builder {

        private final String mKey;
        /**
         * No defaults here, so a question or answer that was never set reaches requireValue as
         * null.
         */
        private String mQuestion;
        private String mAnswer;

        private Builder( String key ) {
            mKey = key;
        }

        @NonNull
        public FaqItemPresentationEntity build( ) throws PresentationEntityException {
            return new FaqItemPresentationEntity( this );
        }

        @NonNull
        public Builder withAnswer( String answer ) {
            mAnswer = answer;
            return this;
        }

        @NonNull
        public Builder withQuestion( String question ) {
            mQuestion = question;
            return this;
        }
    }
}
