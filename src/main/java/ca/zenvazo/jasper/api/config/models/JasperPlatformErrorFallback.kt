/*
 * Holds a serializable error fallback, with equals and hashCode written by hand so the error code
 * array is matched by content and equal objects always hash alike.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperPlatformErrorFallback(
    val errorCodes: Array<String>? = null,
    val languages: JasperBrandErrorLanguagesConfiguration? = null,
    val allowUserRetry: Boolean? = null
) {
    // Compares the error codes by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperPlatformErrorFallback

        // Two null code arrays count as equal, while a null array and a non-null one never do.
        if (errorCodes != null) {
            if (other.errorCodes == null) return false
            if (!errorCodes.contentEquals(other.errorCodes)) return false
        } else if (other.errorCodes != null) return false
        if (languages != other.languages) return false
        if (allowUserRetry != other.allowUserRetry) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array or field adds 0, and each later field is folded in with the factor 31.
        var result = errorCodes?.contentHashCode() ?: 0
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (allowUserRetry?.hashCode() ?: 0)
        return result
    }
}
