package ca.zenvazo.jasper.advertising

/** Which display ads (a banner under the player, an ad over it while paused) a content item allows. */
enum class JasperDisplayAdRule(val type: String, val displayBanner: Boolean, val displayPause: Boolean) {
    NONE("None", false, false),
    BANNER("Banner", true, false),
    PAUSE("Pause", false, true),
    BANNER_PAUSE("BannerPause", true, true);

    companion object {
        fun fromStringValue(value: String?): JasperDisplayAdRule? = entries.firstOrNull { it.type.equals(value, ignoreCase = true) }
    }
}
