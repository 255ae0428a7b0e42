/*
 * An immutable record for one overlay entry: the two flags are required, but every other field is
 * nullable, so consumers must handle missing values, and data-class equality compares all fields.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperMinimizedPlayerOverlayContentItem(
    val isLocked: Boolean,
    val isEpisodic: Boolean,
    val backgroundImage: String?,
    val contentDuration: Float?,
    val broadcastYear: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val isDescribedVideo: Boolean?,
    val contentId: String?,
    val genres: String?,
    val cast: String?,
    val agvotCode: String?,
    val qfrCode: String?,
    val ratingWarnings: String?,
    val mediaId: String?
)
