package ca.zenvazo.jasper.analytics.newrelic

/**
 * A list of supported values for the New Relic asset type.
 *
 * @property newRelicName the name of the asset type when sending the label to the New Relic SDK
 */
enum class JasperNewRelicAssetType(val newRelicName: String) {
    /**
     * newRelicName is the exact label string sent to New Relic.
     */
    LIVE("LIVE"),
    VOD("VOD"),
}
