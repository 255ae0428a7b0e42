/*
 * Groups a title with the speed list that speedOptionsTV emits for TV.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperPlaybackSpeedOptionsTV(
    val title: String,
    val options: List<JasperPlaybackSpeed>,
)
