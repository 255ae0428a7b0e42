/*
 * Wraps content metadata with an optional thumbnail URL; withSchedule returns a copy whose
 * metadata carries the given live schedule.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperLiveSchedule

data class PreviewContentMetadata(
    val contentMetadata: JasperContentMetadata,
    val thumbnailUrl: String?,
) {
    internal fun withSchedule(liveSchedule: JasperLiveSchedule) = copy(
        contentMetadata = contentMetadata.withSchedule(liveSchedule),
    )
}
