package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable

/** Texts the host gives to show instead of the back end's own, each only where given. */
@Serializable
data class JasperCustomMetadata(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val maturityRatings: JasperMaturityRatings? = null,
)

/** The maturity codes to show instead of the back end's own. */
@Serializable
data class JasperMaturityRatings(
    val agvotCode: String? = null,
    val qfrCode: String? = null,
) {
    val agvotClassificationRating: String? get() = agvotCode
    val qfrClassificationRating: String? get() = qfrCode
}
