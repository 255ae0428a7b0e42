package ca.zenvazo.jasper.player.models

/** The highest stream quality a manifest request asks for; the X variants add surround sound. */
enum class JasperScottyFilter(
    val playbackEndpointValue: String,
    val bondEndpointValue: String,
    val requiresHD: Boolean,
    val requiresUHD: Boolean,
) {
    DATASAVER("datasaver", "DataSaver", false, false),
    GOOD("good", "Good", false, false),
    BEST("best", "Best", true, false),
    ULTIMATE("ultimate", "Ultimate", true, true),
    XDATASAVER("xdatasaver", "XDataSaver", false, false),
    XGOOD("xgood", "XGood", false, false),
    XBEST("xbest", "XBest", true, false),
    XULTIMATE("xultimate", "XUltimate", true, true),
}

/** The filter for the brand's configured max streaming quality; unknown or missing values give BEST. */
fun scottyFilterFromConfigurationStreamingQuality(maxStreamingQuality: String?): JasperScottyFilter =
    JasperScottyFilter.entries.firstOrNull { it.playbackEndpointValue.equals(maxStreamingQuality, ignoreCase = true) }
        ?: JasperScottyFilter.BEST

@JvmName("scottyFilterOf")
fun String?.scottyFilterFromConfigurationStreamingQuality(): JasperScottyFilter =
    scottyFilterFromConfigurationStreamingQuality(this)
