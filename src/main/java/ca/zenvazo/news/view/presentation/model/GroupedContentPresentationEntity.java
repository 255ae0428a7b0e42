package ca.zenvazo.news.view.presentation.model;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Represents an object that groups a collection of content.
 */
public class GroupedContentPresentationEntity implements Serializable {
    @NonNull
    private final String mKey;
    @NonNull
    private final String mGroupName;
    @NonNull
    private final CategoryEntity mFavorite;
    @NonNull
    private final List<ContentPresentationEntity> mItems;

    /**
     * Creates a new builder instance.
     *
     * @return A new builder instance.
     */
    public static Builder newBuilder() {
        // Every new builder gets a fresh random UUID key, so only copy() produces two entities
        // with the same key.
        return new Builder(UUID.randomUUID().toString());
    }

    /**
     * Constructor
     *
     * @param builder Object that encapsulates the parameters needed to build an instance of this class.
     */
    private GroupedContentPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mGroupName = ValueHelper.nullToEmpty(builder.mGroupName);
            // The builder starts with a NEWS category, so this fails only when withFavorite was
            // given null.
            mFavorite = ValueHelper.requireNonNull(builder.mFavorite);
            mItems = ValueHelper.nullToEmpty(builder.mItems);
        } catch (NullPointerException | IllegalArgumentException e) {
            // Any NullPointerException or IllegalArgumentException from the checks above becomes a
            // PresentationEntityException, the only failure build() declares.
            throw new PresentationEntityException(e);
        }
    }

    /**
     * Creates a copy of itself.
     *
     * @return Returns a copy instance.
     */
    @NonNull
    public GroupedContentPresentationEntity copy() {
        GroupedContentPresentationEntity copy;

        try {
            // The copy keeps the same key, favorite reference and item list. withItems does not
            // copy the list, so changes to the list show in both entities.
            copy = new Builder(mKey)
                    .withGroupName(mGroupName)
                    .withFavorite(mFavorite)
                    .withItems(mItems)
                    .build();
        } catch (PresentationEntityException e) {
            /*
             * Can't throw an exception, because if the current object exists, the object parameters are valid,
             * which means that it's able to be built properly.
             */
            copy = this;
        }

        return copy;
    }

    @Override
    public String toString() {
        return "GroupedContentPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mGroupName='" + mGroupName + '\'' +
                ", mFavorite='" + mFavorite + '\'' +
                ", mItems=" + mItems +
                '}';
    }

    /**
     * Getter method.
     */
    @NonNull
    public CategoryEntity getFavorite() {
        return mFavorite;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getGroupName() {
        return mGroupName;
    }

    /**
     * Getter method.
     */
    @NonNull
    public List<ContentPresentationEntity> getItems() {
        return mItems;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Encapsulates parameters to create a {@link GroupedContentPresentationEntity} instance.
     */
    @SuppressWarnings({"UnusedReturnValue", "unused", "WeakerAccess"})
    public static final class Builder {
        private final String mKey;
        private String mGroupName = "";
        // This default lets an entity be built without calling withFavorite. Each builder creates
        // its own default category.
        private CategoryEntity mFavorite = CategoryEntity.newBuilder().withCategoryType(CategoryTypeEntity.NEWS).build();
        // A builder that never receives withItems hands this fresh list to the entity.
        private List<ContentPresentationEntity> mItems = new ArrayList<>();

        /**
         * Constructor
         *
         * @param key The unique identifier.
         */
        private Builder(String key) {
            mKey = key;
        }

        /**
         * Builds a instance of the {@link GroupedContentPresentationEntity} class with the builder configurations.
         *
         * @return The new instance.
         * @throws PresentationEntityException If a {@link GroupedContentPresentationEntity} could not be created due to errors building the object.
         */
        public GroupedContentPresentationEntity build() throws PresentationEntityException {
            return new GroupedContentPresentationEntity(this);
        }

        /**
         * Builder method.
         *
         * @param favorite Favorite category.
         * @return The current builder instance.
         */
        public Builder withFavorite(@NonNull CategoryEntity favorite) {
            mFavorite = favorite;
            return this;
        }

        /**
         * Builder method.
         *
         * @param group Grouped name.
         * @return The current builder instance.
         */
        public Builder withGroupName(@NonNull String group) {
            mGroupName = group;
            return this;
        }

        /**
         * Builder method.
         *
         * @param items List of content.
         * @return The current builder instance.
         */
        public Builder withItems(@NonNull List<ContentPresentationEntity> items) {
            // Keeps the caller's list reference instead of copying it, so later changes by the
            // caller are visible through getItems().
            mItems = items;
            return this;
        }
    }
}
