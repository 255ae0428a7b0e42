@file:JvmName("DeeplinkCategoryFetcherKt")

package com.evtara.media.news.sdk.deeplink

/**
 * Check if two names are the same once both are cleaned with [DeeplinkUtils.cleanName]
 *
 * @param deeplinkContentId The name of the category to search for (Could be differ from [categoryName] before cleaning)
 */
internal fun isExactSame(categoryName: String, deeplinkContentId: String): Boolean {
    // Both sides are cleaned, so swapping the arguments never changes the result.
    return DeeplinkUtils.cleanName(categoryName) == DeeplinkUtils.cleanName(deeplinkContentId)
}
