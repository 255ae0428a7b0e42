package ca.zenvazo.jasper.api.config.models

/**
 * Languages merge recursively when both sides have them; otherwise whichever side is non-null is
 * kept.
 */
fun JasperBrandErrorConfiguration?.mergeWith(
    /**
     * The new configuration could contain null values that we will want to ignore and keep
     * the last known value
     */
    other: JasperBrandErrorConfiguration
): JasperBrandErrorConfiguration =
    if (this == null) other
    else JasperBrandErrorConfiguration(
        internalCode = other.internalCode ?: internalCode,
        languages = other.languages?.let { languages?.mergeWith(it) ?: it } ?: languages,
        allowUserRetry = other.allowUserRetry
    )
