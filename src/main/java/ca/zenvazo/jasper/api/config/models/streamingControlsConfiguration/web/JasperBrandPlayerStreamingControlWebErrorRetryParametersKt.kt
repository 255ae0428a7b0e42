/*
 * Layers one web error retry configuration over a base, field by field. mergeWith takes each of
 * the three retry groups present in the override and hands it to mergeRetryParameters, which keeps
 * the base value wherever the override field is null. A null receiver at either level yields the
 * override unchanged.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

// Values set in [other] win; missing ones fall back to the receiver's.
fun JasperBrandPlayerStreamingControlWebErrorRetryParameters?.mergeRetryParameters(
    other: JasperBrandPlayerStreamingControlWebErrorRetryParameters
): JasperBrandPlayerStreamingControlWebErrorRetryParameters {
    // With no base, other's null fields stay null.
    if (this == null) return other
    return JasperBrandPlayerStreamingControlWebErrorRetryParameters(
        maxAttempts = other.maxAttempts ?: this.maxAttempts,
        baseDelay = other.baseDelay ?: this.baseDelay,
        backoffFactor = other.backoffFactor ?: this.backoffFactor,
        fuzzFactor = other.fuzzFactor ?: this.fuzzFactor,
        timeout = other.timeout ?: this.timeout,
        stallTimeout = other.stallTimeout ?: this.stallTimeout,
        connectionTimeout = other.connectionTimeout ?: this.connectionTimeout
    )
}

fun JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration
): JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration {
    if (this == null) return other
    // A group missing from other keeps the base group whole; e.g. base drm maxAttempts 3 plus
    // other drm baseDelay 500 gives both.
    return JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration(
        drmRetryParameters =
            other.drmRetryParameters?.let { this.drmRetryParameters.mergeRetryParameters(it) }
                ?: this.drmRetryParameters,
        manifestRetryParameters =
            other.manifestRetryParameters?.let {
                this.manifestRetryParameters.mergeRetryParameters(it)
            } ?: this.manifestRetryParameters,
        streamingRetryParameters =
            other.streamingRetryParameters?.let {
                this.streamingRetryParameters.mergeRetryParameters(it)
            } ?: this.streamingRetryParameters
    )
}
