package ca.zenvazo.jasper.api.config.models

/**
 * The time-based ad exclusion rule a brand configuration names. A rule the player does not know,
 * or no rule, reads as DISABLED. Values compare without case and without "_" or "-", so
 * "skipPre", "SKIP_PRE" and "skip-pre" all read as SKIP_PRE.
 */
enum class JasperTimeBasedExclusionRule(val configValue: String) {
    DISABLED("disabled"),
    SKIP_PRE("skipPre");

    companion object {
        fun fromConfigValue(value: String?): JasperTimeBasedExclusionRule =
            entries.firstOrNull { normalize(it.configValue) == normalize(value) } ?: DISABLED
    }
}

/**
 * The content-based ad exclusion rule a brand configuration names. SKIP_PREVIOUS_ON_RESUME
 * skips the ad breaks before the resume position. Unknown or missing values read as DISABLED.
 */
enum class JasperContentBasedExclusionRule(val configValue: String) {
    DISABLED("disabled"),
    SKIP_PREVIOUS_ON_RESUME("skipPreviousOnResume");

    companion object {
        fun fromConfigValue(value: String?): JasperContentBasedExclusionRule =
            entries.firstOrNull { normalize(it.configValue) == normalize(value) } ?: DISABLED
    }
}

private fun normalize(value: String?): String? = value?.replace("_", "")?.replace("-", "")?.lowercase()
