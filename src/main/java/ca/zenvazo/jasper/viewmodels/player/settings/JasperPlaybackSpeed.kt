/*
 * Pairs a speed's display label with its numeric Float value.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperPlaybackSpeed(
    val label: String,
    val value: Float,
)
