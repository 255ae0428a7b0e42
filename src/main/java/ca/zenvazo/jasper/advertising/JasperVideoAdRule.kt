package ca.zenvazo.jasper.advertising

/**
 * Which video ads a content item allows, as its back end names the rule: pre-rolls, mid-rolls and a
 * sponsor bumper, alone or together, or none.
 */
enum class JasperVideoAdRule(val type: String) {
    NO_ADS("NoAds"),
    PRE("Pre"),
    MID("Mid"),
    PRE_MID("PreMid"),
    BUMPER("Bumper"),
    BUMPER_PRE("BumperPre"),
    BUMPER_MID("BumperMid"),
    BUMPER_PRE_MID("BumperPreMid");

    /** Ads are requested for every rule but NO_ADS. */
    fun shouldRequestAds(): Boolean = this != NO_ADS

    companion object {
        fun fromStringValue(value: String?): JasperVideoAdRule? = entries.firstOrNull { it.type.equals(value, ignoreCase = true) }
    }
}
