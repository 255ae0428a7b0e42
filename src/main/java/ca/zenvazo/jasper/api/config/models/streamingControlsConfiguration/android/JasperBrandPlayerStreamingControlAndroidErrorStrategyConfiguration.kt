package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

import kotlinx.serialization.Serializable

/** How the Android player retries a failed load: how often, how long apart, and its timeouts. */
@Serializable
data class JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(
    val minimumNumberOfRetries: Int? = null,
    val minimumDelayBetweenRetriesInMilliseconds: Int? = null,
    val connectionTimeoutInMilliseconds: Int? = null,
    val readTimeoutInMilliseconds: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration()
    }
}

/** Other's non-null fields win; a null receiver yields other. */
fun JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration,
): JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration {
    if (this == null) return other
    return JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(
        minimumNumberOfRetries = other.minimumNumberOfRetries ?: minimumNumberOfRetries,
        minimumDelayBetweenRetriesInMilliseconds =
            other.minimumDelayBetweenRetriesInMilliseconds ?: minimumDelayBetweenRetriesInMilliseconds,
        connectionTimeoutInMilliseconds = other.connectionTimeoutInMilliseconds ?: connectionTimeoutInMilliseconds,
        readTimeoutInMilliseconds = other.readTimeoutInMilliseconds ?: readTimeoutInMilliseconds,
    )
}
