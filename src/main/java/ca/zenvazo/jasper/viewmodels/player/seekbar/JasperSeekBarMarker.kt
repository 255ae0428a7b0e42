/*
 * Marks one point on the seek bar by its timestamp in milliseconds.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperSeekBarMarker(
    val timestampInMilliseconds: Long
)
