/*
 * Wraps one required list of strings for kotlinx.serialization encoding and decoding.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastConfigSkipBreaks(val enable: List<String>) {
}
