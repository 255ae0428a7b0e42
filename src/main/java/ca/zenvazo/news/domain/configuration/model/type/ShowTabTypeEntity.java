/*
 * Maps show-tab type strings to enum constants using a case-insensitive lookup in declaration
 * order, falling back to UNKNOWN for null or unmatched input. The matching values contain spaces,
 * so "ALL VIDEOS" matches ALL_VIDEOS but "all_videos" does not.
 */
package ca.zenvazo.news.domain.configuration.model.type;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;

/**
 * The types of pages that can be configured into the show details screen
 */
public enum ShowTabTypeEntity implements Serializable {

    ALL_VIDEOS("all videos"),
    ARTICLES("articles"),
    CLIPS("clips"),
    EPISODES("episodes"),
    UNKNOWN("");
    private final String mType;

    ShowTabTypeEntity(String type) {
        mType = type;
    }

    @NonNull
    public static ShowTabTypeEntity from(String type) {
        for (ShowTabTypeEntity itemType : ShowTabTypeEntity.values()) {
            if (itemType.mType.equalsIgnoreCase(type)) {
                return itemType;
            }
        }
        return ShowTabTypeEntity.UNKNOWN;
    }

    @NonNull
    @Override
    public String toString() {
        return mType;
    }
}
