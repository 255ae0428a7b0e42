/*
 * Holds one content entry decoded by kotlinx.serialization; every field defaults to null when
 * absent.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperPapiContentItem(
    val type: String? = null,
    val desc: JasperPapiDesc? = null,
    val contentId: String? = null,
    val mediaId: String? = null,
    val content: JasperPapiContent? = null,
)
