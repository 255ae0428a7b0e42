/*
 * Serializable single ad parameter whose value is stored under the name param1.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SSAIAdParams(@SerialName("param1") val value: String)
