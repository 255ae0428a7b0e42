/*
 * Serializable request body for adding a bookmark, with content identifiers, duration and playback
 * offset; only upNextOffsetInSeconds may be null.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
data class RteAddBookmarkRequest(
    val contentId: String,
    val contentPackageId: String,
    val contentType: String,
    val duration: String,
    val mediaId: String,
    val offset: Long,
    val packageCode: String,
    val upNextOffsetInSeconds: String?,
)
