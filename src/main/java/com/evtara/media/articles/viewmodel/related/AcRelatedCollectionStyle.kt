package com.evtara.media.articles.viewmodel.related

/**
 * How a related collection under an article looks, by what it holds.
 */
enum class AcRelatedCollectionStyle {
    MORE_STORIES,
    MORE_STORIES_FROM_BRAND,
    LEADER_PROFILE,
}
