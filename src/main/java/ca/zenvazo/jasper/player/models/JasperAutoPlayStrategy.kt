/*
 * Maps configured autoplay strings to a strategy. ALWAYS and WITH_SOUND count as enabled, and an
 * unknown or null value falls back to NEVER after an error log.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

enum class JasperAutoPlayStrategy(val autoPlayStrategy: String): JasperPickerValue {
    ALWAYS("always"), WITH_SOUND("withSound"), NEVER("never");

    /**
     * Yields "with_sound" for WITH_SOUND, which differs from its config value "withSound".
     */
    override fun displayName() = name.lowercase()

    fun isAutoPlayEnabled() = listOf(ALWAYS, WITH_SOUND).contains(this)

    override fun key() = name

    companion object {
        fun fromConfigValue(configValue: String?): JasperAutoPlayStrategy {
            // Both sides are lowercased, so "WITHSOUND" and "withsound" both give WITH_SOUND. Null
            // matches nothing.
            return values().firstOrNull { it.autoPlayStrategy.lowercase() == configValue?.lowercase() }
                ?: run {
                    JasperLogger.instance.e("JasperAutoPlayStrategy", "Invalid value '${configValue}'. Defaulting to $NEVER. Accepted values are ${values().joinToString()}}")
                    NEVER
                }
        }
    }
}
