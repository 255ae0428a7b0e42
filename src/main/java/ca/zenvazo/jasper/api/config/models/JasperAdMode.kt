package ca.zenvazo.jasper.api.config.models

/**
 * Which ad tag the client-side ads request: the ad server's master tag, or the tag built for the
 * index exchange. type is the value the brand configuration's adMode holds.
 */
enum class JasperAdMode(val type: String) {
    MASTER_TAG("masterTag"),
    INDEX_EXCHANGE("indexExchange");

    companion object {
        /** An unknown or missing value gives MASTER_TAG. */
        fun fromConfigValue(configValue: String?): JasperAdMode =
            entries.firstOrNull { it.type.equals(configValue, ignoreCase = true) } ?: MASTER_TAG
    }
}
