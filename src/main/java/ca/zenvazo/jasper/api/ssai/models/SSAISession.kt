/*
 * Serializable session result: manifestUrl is required, and trackingUrl may be absent, in which
 * case it becomes null.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.Serializable

@Serializable
data class SSAISession(
    val manifestUrl: String,
    val trackingUrl: String? = null,
)
