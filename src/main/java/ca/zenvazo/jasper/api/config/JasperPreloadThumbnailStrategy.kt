/*
 * Lists the thumbnail preloading choices for a picker, where the config string is the display name
 * and the enum name is the key.
 */
package ca.zenvazo.jasper.api.config

import java.util.Locale

enum class JasperPreloadThumbnailStrategy(val value: String) : JasperPickerValue {
    ALWAYS("always"),
    NEVER("never"),
    ON_SCRUB("onScrub");

    override fun displayName(): String = value

    override fun key(): String = name

    companion object {
        /**
         * Compares config strings case-insensitively, so "ONSCRUB" gives ON_SCRUB. Null or unknown
         * values fall back to NEVER.
         */
        fun fromConfigValue(configValue: String?): JasperPreloadThumbnailStrategy {
            values().forEach { item ->
                if (item.value.lowercase(Locale.ROOT)
                        .contentEquals(configValue?.lowercase(Locale.ROOT))
                ) {
                    return item
                }
            }
            return NEVER
        }
    }
}
