/*
 * Models an error body whose code and message each default to null when their keys are absent. The
 * companion parses raw text through JasperHttpConfigurationUtils.decodeFromString.
 */
package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiManifestResponse(
    @SerialName("ErrorCode") val code: String? = null,
    @SerialName("Message") val message: String? = null
) {

    companion object {

        fun deserialize(from: String): CapiManifestResponse? {
            return JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
        }
    }
}
