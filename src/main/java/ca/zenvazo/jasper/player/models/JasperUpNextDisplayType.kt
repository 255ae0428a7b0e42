package ca.zenvazo.jasper.player.models

/** How the next content is offered near the end of the current one. */
enum class JasperUpNextDisplayType(val value: String) {
    DISABLED("disabled"),
    ENABLED_WITH_UI("enabledWithUI"),
    ENABLED_WITH_UI_WITHOUT_END_SCREEN("enabledWithUIWithoutEndScreen"),
    ENABLED_WITHOUT_UI("enabledWithoutUI");

    val isEnabledWithUi: Boolean
        get() = this == ENABLED_WITH_UI || this == ENABLED_WITH_UI_WITHOUT_END_SCREEN

    companion object {
        /** Matches the configured value ignoring case; null or unknown values give ENABLED_WITH_UI. */
        fun fromConfigValue(configValue: String?): JasperUpNextDisplayType =
            entries.firstOrNull { it.value.equals(configValue, ignoreCase = true) } ?: ENABLED_WITH_UI
    }
}
