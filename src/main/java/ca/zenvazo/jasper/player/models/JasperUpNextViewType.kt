package ca.zenvazo.jasper.player.models

fun JasperUpNextViewType.isFullScreen(isLocked: Boolean) = when (this) {
    JasperUpNextViewType.MODAL -> false
    JasperUpNextViewType.FULLSCREEN_WITH_UPSELLING -> true
    // This type is full screen only when the content is locked.
    JasperUpNextViewType.FULLSCREEN_ONLY_UPSELLING -> isLocked
}

/** How the up next proposal is laid out: over the player, or full screen with an offer to subscribe. */
enum class JasperUpNextViewType(val value: String) {
    MODAL("modal"),
    FULLSCREEN_WITH_UPSELLING("fullscreenWithUpselling"),
    FULLSCREEN_ONLY_UPSELLING("fullscreenOnlyUpselling");

    companion object {
        /** Matches the configured value ignoring case; null or unknown values give MODAL. */
        fun fromConfigValue(configValue: String?): JasperUpNextViewType =
            entries.firstOrNull { it.value.equals(configValue, ignoreCase = true) } ?: MODAL
    }
}
