package ca.zenvazo.jasper.analytics.newrelic

/**
 * A list of supported values for the New Relic Drm type.
 */
enum class JasperNewRelicDRMType(val newRelicName: String) {
    /**
     * The label values use New Relic's casing, not the constant names.
     */
    WIDEVINE("Widevine"),
    PLAY_READY("PlayReady"),
    FAIR_PLAY("FairPlay")
}
