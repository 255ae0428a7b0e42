package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rating warning model.
 * @property code The code of the rating warning
 */
@Serializable
data class CapiRatingWarning(
    @SerialName("Code")
    val code: String,
)
