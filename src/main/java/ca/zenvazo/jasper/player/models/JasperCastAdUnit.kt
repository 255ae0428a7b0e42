package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * Models a cast ad unit information
 */
@JasperInternalAPI
@Serializable
data class JasperCastAdUnit(
    val hierarchy: JasperCastAdUnitHierarchy
)
