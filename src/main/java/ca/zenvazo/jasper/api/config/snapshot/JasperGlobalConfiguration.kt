package ca.zenvazo.jasper.api.config.snapshot

import kotlinx.serialization.Serializable

/**
 * Part of the Jasper configuration that is global across all configured backends.
 *
 * @property logLevel
 * The log level name, or `null` when none is set.
 *
 * @property uiLanguage
 * The language used for Jasper's own UI strings, or `null` when none is set.
 */
@Serializable
public data class JasperGlobalConfiguration(
    val logLevel: String? = null,
    val uiLanguage: String? = null,
)
