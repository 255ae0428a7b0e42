/*
 * Shared contract for page feed components: identity, content type and styling flags.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface PageFeedComponentContent {
    val id: String
    val contentType: String
    val isDark: Boolean
    val isEdgeToEdge: Boolean
}
