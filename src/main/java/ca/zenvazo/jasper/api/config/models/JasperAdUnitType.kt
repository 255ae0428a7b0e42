package ca.zenvazo.jasper.api.config.models

/** How the ad unit of a request is chosen: the configured default one, or from the ad unit hierarchy. */
enum class JasperAdUnitType(private val configValue: String) {
    DEFAULT("default"),
    HIERARCHY("hierarchy");

    /** The value the brand configuration gives for this type. */
    fun key(): String = configValue

    companion object {
        /** Matches the configured value ignoring case; null or unknown values give DEFAULT. */
        fun fromConfigValue(configValue: String?): JasperAdUnitType =
            entries.firstOrNull { it.configValue.equals(configValue, ignoreCase = true) } ?: DEFAULT
    }
}
