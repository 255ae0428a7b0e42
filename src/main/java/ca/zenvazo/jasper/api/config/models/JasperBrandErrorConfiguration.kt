/*
 * Serializable error settings; allowUserRetry defaults to false through the companion constant,
 * other fields to null.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandErrorConfiguration(
    val internalCode: String? = null,
    val allowUserRetry: Boolean? = ALLOW_USER_RETRY_DEFAULT,
    val languages: JasperBrandErrorLanguagesConfiguration? = null,
) {
    companion object {
        const val ALLOW_USER_RETRY_DEFAULT = false
    }
}
