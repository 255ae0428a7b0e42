package ca.zenvazo.jasper.api.config.models

/** How the brand forces the ad tag's automatic-play value: the viewer clicked, or play began on its own. */
enum class JasperVideoPlayAutomatic(val type: String) {
    CLICK("click"),
    AUTO("auto");

    companion object {
        fun fromConfigValue(value: String?): JasperVideoPlayAutomatic? =
            entries.firstOrNull { it.type.equals(value, ignoreCase = true) }
    }
}
