package ca.zenvazo.jasper.api.config.models

/**
 * When the player's advanced settings (debug and performance overlays) can be opened: always, after
 * a secret key sequence, or never.
 */
enum class JasperAdvancedSettingsAvailability(val value: String) {
    ALWAYS("always"),
    SECRET_GESTURE("secretGesture"),
    NEVER("never");

    companion object {
        /** Matches the configured value ignoring case; null or unknown values give SECRET_GESTURE. */
        fun fromConfigValue(configValue: String?): JasperAdvancedSettingsAvailability =
            entries.firstOrNull { it.value.equals(configValue, ignoreCase = true) } ?: SECRET_GESTURE
    }
}
