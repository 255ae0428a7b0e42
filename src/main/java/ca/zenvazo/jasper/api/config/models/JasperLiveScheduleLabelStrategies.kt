package ca.zenvazo.jasper.api.config.models

/**
 * Which schedule field a live label shows, read from the live schedule configuration's labels
 * (JasperBrandPlayerLiveScheduleConfiguration.titleLabel and descriptionLabel).
 */
object JasperLiveScheduleLabelStrategies {
    enum class Title(val configValue: String) {
        TITLE("title"),
        NAME("name");

        companion object {
            /** An unknown or missing value gives TITLE. */
            fun fromConfigValue(value: String?): Title =
                entries.firstOrNull { it.configValue.equals(value, ignoreCase = true) } ?: TITLE
        }
    }

    enum class Description(val configValue: String) {
        SHORT("short"),
        LONG("long");

        companion object {
            /** An unknown or missing value gives SHORT. */
            fun fromConfigValue(value: String?): Description =
                entries.firstOrNull { it.configValue.equals(value, ignoreCase = true) } ?: SHORT
        }
    }
}
