package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The back end a player reads its content, manifests and licenses from. */
@Serializable
enum class JasperApiDataSource {
    CAPI,
    CAPI_WITH_FLEXMON_SECURITY,
    FLEXMON,
}
