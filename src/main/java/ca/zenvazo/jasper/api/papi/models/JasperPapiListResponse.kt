package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/** The recommendations the personalization API answers. */
@Serializable
data class JasperPapiListResponse<T>(
    val recommendations: List<T> = emptyList(),
)
