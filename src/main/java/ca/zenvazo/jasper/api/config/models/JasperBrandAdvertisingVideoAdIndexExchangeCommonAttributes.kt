/*
 * Holds optional video ad settings that kotlinx.serialization can read and write, with equals and
 * hashCode overridden so the array fields act as values. Two instances with the same array
 * contents are equal and hash the same.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes to null instead of failing.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
    val protocols: Array<Int>? = null,
    val mimes: Array<String>? = null,
    val apiList: Array<Int>? = null,
    val size: String? = null,
    val maxAdDuration: Int? = null,
    val timeout: Int? = null,
    val brandExclusion: Int? = null,
    var durations: Array<Int>? = null
) {
    // Arrays are compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also returns false when other is null.
        if (javaClass != other?.javaClass) return false

        other as JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes

        // Two null arrays count as equal, and a null array never equals a non-null one.
        if (protocols != null) {
            if (other.protocols == null) return false
            if (!protocols.contentEquals(other.protocols)) return false
        } else if (other.protocols != null) return false
        if (mimes != null) {
            if (other.mimes == null) return false
            if (!mimes.contentEquals(other.mimes)) return false
        } else if (other.mimes != null) return false
        if (apiList != null) {
            if (other.apiList == null) return false
            if (!apiList.contentEquals(other.apiList)) return false
        } else if (other.apiList != null) return false
        if (size != other.size) return false
        if (maxAdDuration != other.maxAdDuration) return false
        if (timeout != other.timeout) return false
        if (brandExclusion != other.brandExclusion) return false
        // durations is a var, so a local val copy is needed for the smart cast to non-null.
        val durations = durations
        if (durations != null) {
            if (other.durations == null) return false
            if (!durations.contentEquals(other.durations)) return false
        } else if (other.durations != null) return false

        return true
    }

    override fun hashCode(): Int {
        // If only maxAdDuration=30 is set, the steps give 30, 930, 28830, and then 893730.
        var result = protocols?.contentHashCode() ?: 0
        result = 31 * result + (mimes?.contentHashCode() ?: 0)
        result = 31 * result + (apiList?.contentHashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (maxAdDuration ?: 0)
        result = 31 * result + (timeout ?: 0)
        result = 31 * result + (brandExclusion ?: 0)
        result = 31 * result + (durations?.contentHashCode() ?: 0)
        return result
    }
}
