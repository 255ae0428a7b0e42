/*
 * Describes per-feature switches and timing limits for an HTTP backoff policy, with every field
 * nullable so that partial configurations can be combined. mergeWith lays another policy over the
 * receiver field by field, so null means "not set" rather than false or zero.
 */
package ca.zenvazo.jasper.api.config.models
import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerHttpBackoffPolicyConfiguration(
    val enabledForInitialPlayback: Boolean? = null,
    val enabledForUpNext: Boolean? = null,
    val enabledForWatchNext: Boolean? = null,
    val enabledForContentSwitcher: Boolean? = null,
    val enabledForRelatedContent: Boolean? = null,
    val enabledForLiveSchedule: Boolean? = null,
    val enabledForBookmark: Boolean? = null,
    val enabledForDLAR: Boolean? = null,
    val initialIntervalInMilliseconds: Long? = null,
    val maximumIntervalInMilliseconds: Long? = null,
    val retryIntervalInMilliseconds: Long? = null,
    val maximumNumberOfRetries: Int? = null,
) {
    companion object {
        /**
         * Every field is null here, so merging DEFAULT as other leaves a receiver's values as they
         * are, and DEFAULT as receiver yields other's values.
         */
        val DEFAULT = JasperBrandPlayerHttpBackoffPolicyConfiguration()
    }
}

internal fun JasperBrandPlayerHttpBackoffPolicyConfiguration?.mergeWith(
    other: JasperBrandPlayerHttpBackoffPolicyConfiguration
): JasperBrandPlayerHttpBackoffPolicyConfiguration {
    // A null receiver returns the same other instance rather than a copy.
    if (this == null) return other

    // Only null falls through to the receiver. Example: with this.maximumNumberOfRetries=3, a null
    // in other keeps 3, but 0 in other gives 0; likewise false overrides true.
    return JasperBrandPlayerHttpBackoffPolicyConfiguration(
        enabledForInitialPlayback = other.enabledForInitialPlayback ?: this.enabledForInitialPlayback,
        enabledForUpNext = other.enabledForUpNext ?: this.enabledForUpNext,
        enabledForWatchNext = other.enabledForWatchNext ?: this.enabledForWatchNext,
        enabledForContentSwitcher = other.enabledForContentSwitcher ?: this.enabledForContentSwitcher,
        enabledForRelatedContent = other.enabledForRelatedContent ?: this.enabledForRelatedContent,
        enabledForLiveSchedule = other.enabledForLiveSchedule ?: this.enabledForLiveSchedule,
        enabledForBookmark = other.enabledForBookmark ?: this.enabledForBookmark,
        enabledForDLAR = other.enabledForDLAR ?: this.enabledForDLAR,
        initialIntervalInMilliseconds = other.initialIntervalInMilliseconds ?: this.initialIntervalInMilliseconds,
        maximumIntervalInMilliseconds = other.maximumIntervalInMilliseconds ?: this.maximumIntervalInMilliseconds,
        retryIntervalInMilliseconds = other.retryIntervalInMilliseconds ?: this.retryIntervalInMilliseconds,
        maximumNumberOfRetries = other.maximumNumberOfRetries ?: this.maximumNumberOfRetries
    )
}
