package com.evtara.media.arcxp.data.model

/**
 * Declaration order fixes each entry's ordinal, so reordering changes ordinals.
 */
enum class ArcxpCollectionItemType {
    ALL,
    ARTICLE,
    VIDEO,
    GALLERY,
}

/**
 * The feed that finds the items of a tag, narrowed to this type.
 */
val ArcxpCollectionItemType.searchResolver: String
    get() = when (this) {
        ArcxpCollectionItemType.ALL -> "tag"
        ArcxpCollectionItemType.ARTICLE -> "tag-story"
        ArcxpCollectionItemType.VIDEO -> "tag-video"
        ArcxpCollectionItemType.GALLERY -> "tag-gallery"
    }
