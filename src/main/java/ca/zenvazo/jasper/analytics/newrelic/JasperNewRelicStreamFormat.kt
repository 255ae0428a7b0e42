package ca.zenvazo.jasper.analytics.newrelic

/**
 * List of supported formats for the New Relic Stream format.
 *
 * @property newRelicName the name of the stream format when sending the label to the New Relic SDK.
 */
enum class JasperNewRelicStreamFormat(val newRelicName: String) {
    /**
     * newRelicName holds the stream format label New Relic receives.
     */
    DASH("DASH"),
    HLS("HLS"),
}
