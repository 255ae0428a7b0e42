package com.evtara.media.arcxp.data.model

/**
 * Declaration order fixes each entry's ordinal, so reordering changes ordinals.
 */
internal enum class ArcxpCollectionItemType {
    ALL,
    ARTICLE,
    VIDEO,
}
