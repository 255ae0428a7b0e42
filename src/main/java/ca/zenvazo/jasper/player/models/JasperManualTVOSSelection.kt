package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * @suppress
 */
@JasperInternalAPI
data class JasperManualTVOSSelection<T>(
    val value: T,
    val isManualSelection: Boolean
)
