/*
 * Holds one section of the FAQ page: a title, its list of question and answer items and a sort
 * index. newBuilder assigns a random UUID key, and the with methods set the fields. build runs the
 * private constructor, which checks the title, the list and the index and rethrows any
 * NullPointerException or IllegalArgumentException as PresentationEntityException. copy rebuilds
 * through a Builder holding the existing key.
 */
package ca.zenvazo.news.view.presentation.model.faq;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** View data model for a single frequently-asked questions section of the FAQ page */
public class FaqPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;
    @NonNull
    private final String mTitle;
    @NonNull
    private final List< FaqItemPresentationEntity > mQAs;
    @IntRange( from = 0 )
    private final int mSortIndex;

    @NonNull
    public static Builder newBuilder( ) {
        return new Builder( UUID.randomUUID( ).toString( ) );
    }

    private FaqPresentationEntity( Builder builder ) throws PresentationEntityException {

        try {
            mKey = builder.mKey;
            mTitle = ValueHelper.requireValue( builder.mTitle,
                    "Title cannot be null or empty" );
            mQAs = ValueHelper.requireNonNull( builder.mQAs,
                    "Q&As cannot be null or empty" );
            // The check returns a Number, unwrapped here with intValue; an index that was never
            // set stays at the builder's default of 0.
            mSortIndex = ValueHelper.verifyPositiveOrZero( builder.mSortIndex,
                    "Sort Index must be a positive number" )
                    .intValue( );
        } catch ( NullPointerException | IllegalArgumentException e ) {
            throw new PresentationEntityException( e );
        }
    }

    @NonNull
    public FaqPresentationEntity copy( ) {
        try {
            // withQAs stores the list reference without copying it, and the items themselves are
            // not copied here. A failed rebuild returns this instance.
            return new Builder( mKey )
                    .withTitle( mTitle )
                    .withQAs( mQAs )
                    .withSortIndex( mSortIndex )
                    .build( );
        } catch ( PresentationEntityException e ) {
            return this;
        }
    }

    @Override
    public String toString( ) {
        return "FaqPresentationEntity{"
                + "mKey='" + mKey + '\''
                + ", mTitle='" + mTitle + '\''
                + ", mQAs=" + mQAs
                + ", mSortIndex=" + mSortIndex
                + '}';
    }

    @NonNull
    public String getKey( ) {
        return mKey;
    }

    @NonNull
    public List< FaqItemPresentationEntity > getQAs( ) {
        return mQAs;
    }

    @IntRange( from = 0 )
    public int getSortIndex( ) {
        return mSortIndex;
    }

    @NonNull
    public String getTitle( ) {
        return mTitle;
    }

    public static final class Builder {

        private final String mKey;
        private String mTitle = "";
        private List< FaqItemPresentationEntity > mQAs = new ArrayList<>( );
        private int mSortIndex;

        private Builder( String key ) {
            mKey = key;
        }

        @NonNull
        public FaqPresentationEntity build( ) throws PresentationEntityException {
            return new FaqPresentationEntity( this );
        }

        @NonNull
        public final Builder withQAs( List< FaqItemPresentationEntity > qAs ) {
            // Stores the caller's list itself rather than a copy, so changes the caller makes to
            // that list before build are seen. Null is accepted here and left to the constructor's
            // check.
            mQAs = qAs;
            return this;
        }

        @NonNull
        public final Builder withSortIndex( @IntRange( from = 0 ) int sortIndex ) {
            // Not checked here despite @IntRange, which is only a lint hint; a negative value
            // reaches verifyPositiveOrZero at build.
            mSortIndex = sortIndex;
            return this;
        }

        @NonNull
        public Builder withTitle( String title ) {
            mTitle = title;
            return this;
        }
    }
}
