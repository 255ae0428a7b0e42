/*
 * Decoded rating warning; a missing code key yields an empty string.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RteRatingWarning(@SerialName("code") val code: String = "")
