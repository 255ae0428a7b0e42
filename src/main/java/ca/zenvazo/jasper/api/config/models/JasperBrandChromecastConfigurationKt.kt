/*
 * Overlays newer Chromecast settings onto older, possibly absent ones.
 */
package ca.zenvazo.jasper.api.config.models

/**
 * Non-null fields of other win and nulls keep the receiver's: enabled null over true stays true; a
 * null receiver yields other.
 */
fun JasperBrandChromecastConfiguration?.mergeWith(
    other: JasperBrandChromecastConfiguration
): JasperBrandChromecastConfiguration =
    if (this == null) other
    else JasperBrandChromecastConfiguration(
        enabled = other.enabled ?: enabled,
        configPath = other.configPath ?: configPath,
        buttonVisibleDuringAds = other.buttonVisibleDuringAds ?: buttonVisibleDuringAds,
        surroundSoundEnabled = other.surroundSoundEnabled ?: surroundSoundEnabled,
        receiverPlayerVersion = other.receiverPlayerVersion ?: receiverPlayerVersion
    )
