/*
 * Holds a content name, which decodes as null when the key is absent.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperPapiDesc(
    val contentName: String? = null
)
