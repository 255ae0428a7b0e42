/*
 * Models a brand's configuration as six optional sections (player, advertising, Chromecast,
 * analytics, API, errors) read through kotlinx.serialization, and layers two such configurations
 * together. mergeWith walks the sections one by one and hands each pair to that section's own
 * mergeWith, so precedence is decided at every level. The companion holds fixed presets and builds
 * an offline override from the brand's up-next setting. That override can be passed as the
 * dominant argument of mergeWith: it fills four sections and leaves the API and error sections
 * null, so those come from the other configuration.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys come from the SerialName annotations, not from the property names. Because each
 * property defaults to null, a key missing from the input leaves that section null instead of
 * failing to decode.
 */
@Serializable
public data class JasperBrandConfiguration(
    @SerialName("player") public val playerConfiguration: JasperBrandPlayerConfiguration? = null,
    @SerialName("advertising")
    public val advertisingConfiguration: JasperBrandAdvertisingConfiguration? = null,
    @SerialName("chromecast")
    public val chromecastConfiguration: JasperBrandChromecastConfiguration? = null,
    @SerialName("analytics") public val analyticsConfiguration: JasperBrandAnalyticsConfiguration? = null,
    @SerialName("api") public val apiConfiguration: JasperBrandApiConfiguration? = null,
    @SerialName("error") public val errorsConfiguration: JasperBrandErrorsConfiguration? = null,
) {
    /**
     * Values set in [dominant] take precedence; sections present on both sides are merged,
     * sections missing from [dominant] are taken from this configuration.
     */
    public fun mergeWith(dominant: JasperBrandConfiguration): JasperBrandConfiguration {
        // Each section follows the same three cases. If dominant's section is null, this
        // configuration's section is kept, even if it is also null. If only dominant has one,
        // dominant's object is used. If both have one, the recessive section's mergeWith is called
        // with the dominant section. Example: if this has player P1 and no analytics, and dominant
        // has no player and analytics A2, the result holds P1 and A2. Sections carried over are
        // the same object references as in the inputs; only the outer object is new.
        return JasperBrandConfiguration(
            playerConfiguration = dominant.playerConfiguration?.let { playerDominant ->
                this.playerConfiguration?.let { playerRecessive ->
                    playerRecessive.mergeWith(playerDominant)
                } ?: playerDominant
            } ?: this.playerConfiguration,
            advertisingConfiguration = dominant.advertisingConfiguration?.let { advertisingDominant ->
                this.advertisingConfiguration?.let { advertisingRecessive ->
                    advertisingRecessive.mergeWith(advertisingDominant)
                } ?: advertisingDominant
            } ?: this.advertisingConfiguration,
            chromecastConfiguration = dominant.chromecastConfiguration?.let { chromecastDominant ->
                this.chromecastConfiguration?.let { chromecastRecessive ->
                    chromecastRecessive.mergeWith(chromecastDominant)
                } ?: chromecastDominant
            } ?: this.chromecastConfiguration,
            analyticsConfiguration = dominant.analyticsConfiguration?.let { analyticsDominant ->
                this.analyticsConfiguration?.let { analyticsRecessive ->
                    analyticsRecessive.mergeWith(analyticsDominant)
                } ?: analyticsDominant
            } ?: this.analyticsConfiguration,
            apiConfiguration = dominant.apiConfiguration?.let { apiDominant ->
                this.apiConfiguration?.let { apiRecessive ->
                    apiRecessive.mergeWith(apiDominant)
                } ?: apiDominant
            } ?: this.apiConfiguration,
            errorsConfiguration = dominant.errorsConfiguration?.let { errorsDominant ->
                this.errorsConfiguration?.let { errorsRecessive ->
                    errorsRecessive.mergeWith(errorsDominant)
                } ?: errorsDominant
            } ?: this.errorsConfiguration,
        )
    }

    public companion object {
        /**
         * Every section is present, each built from its no-argument constructor. Merging onto this
         * preset therefore always reaches the section-level mergeWith instead of a plain copy.
         */
        public val default: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(),
            chromecastConfiguration = JasperBrandChromecastConfiguration(),
            analyticsConfiguration = JasperBrandAnalyticsConfiguration(),
            apiConfiguration = JasperBrandApiConfiguration(),
            errorsConfiguration = JasperBrandErrorsConfiguration(),
        )

        /**
         * This equals JasperBrandConfiguration() with no arguments. As the receiver of mergeWith,
         * the result equals the dominant argument. As the dominant argument, the result equals the
         * receiver.
         */
        public val notConfigured: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = null,
            advertisingConfiguration = null,
            chromecastConfiguration = null,
            analyticsConfiguration = null,
            apiConfiguration = null,
            errorsConfiguration = null,
        )

        /**
         * Only the analytics section is set, and the one explicit choice is New Relic enabled.
         * Every other analytics field keeps its constructor default, and all other sections are
         * null.
         */
        public val unavailable: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = null,
            advertisingConfiguration = null,
            chromecastConfiguration = null,
            analyticsConfiguration = JasperBrandAnalyticsConfiguration(newRelic = JasperBrandNewRelicAnalyticsConfiguration(enabled = true)),
            apiConfiguration = null,
            errorsConfiguration = null,
        )

        /**
         * Builds a configuration that switches off Chromecast, bookmarks, watch preferences,
         * client-side video ads, pause ads and every listed analytics tracker. It keeps skip
         * breaks (intro and recap) enabled and forces autoplay strategy to ALWAYS. Fields not named here keep their constructor defaults.
         */
        internal fun offlineFeaturesOverride(
            brandConfiguredUpNextDisplayType: String?,
        ): JasperBrandConfiguration {
            // Only DISABLED and ENABLED_WITHOUT_UI survive the takeIf. Any other result of
            // fromConfigValue, including whatever it returns for a null input, becomes
            // ENABLED_WITHOUT_UI. For example, a brand value that maps to DISABLED stays DISABLED,
            // while one that maps to any other variant is forced to ENABLED_WITHOUT_UI, so up-next
            // never shows its UI in this override.
            val forcedUpNextDisplayType = JasperUpNextDisplayType
                .fromConfigValue(brandConfiguredUpNextDisplayType)
                .takeIf { upNextDisplayType ->
                    upNextDisplayType == JasperUpNextDisplayType.DISABLED ||
                        upNextDisplayType == JasperUpNextDisplayType.ENABLED_WITHOUT_UI
                } ?: JasperUpNextDisplayType.ENABLED_WITHOUT_UI

            // Beyond the settings listed in the KDoc, this also turns off the VOD content switcher
            // and AirPlay for live and VOD, and sets the ad unit type to DEFAULT's key. Autoplay
            // and up-next are stored as their raw config values, not as the enums themselves. No
            // API or error section is given, so both stay null.
            return JasperBrandConfiguration(
                playerConfiguration = JasperBrandPlayerConfiguration(
                    autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                    upNext = JasperBrandPlayerUpNextConfiguration(
                        displayType = forcedUpNextDisplayType.value,
                    ),
                    contentSwitcher = JasperBrandPlayerContentSwitcherConfiguration(
                        vod = JasperBrandPlayerVodContentSwitcherConfiguration(enabled = false),
                    ),
                    bookmark = JasperBrandPlayerBookmarkConfiguration(enabled = false),
                    airplay = JasperBrandPlayerAirplayConfiguration(
                        enabledForLive = false,
                        enabledForVOD = false,
                    ),
                    skipBreaks = JasperBrandSkipBreaksConfiguration(
                        skipIntroEnabled = true,
                        skipRecapEnabled = true,
                    ),
                    watchPreferences = JasperBrandPlayerWatchPreferencesConfiguration(enabled = false),
                ),
                advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                    adUnit = JasperBrandAdvertisingAdUnitConfiguration(type = JasperAdUnitType.DEFAULT.key()),
                    pauseAd = JasperBrandAdvertisingPauseAdConfiguration(
                        enabledForLive = false,
                        enabledForVOD = false,
                    ),
                    videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                        csai = JasperBrandAdvertisingVideoAdCSAIConfiguration(
                            enabledForVOD = false,
                            enabledForLive = false,
                        ),
                    ),
                ),
                chromecastConfiguration = JasperBrandChromecastConfiguration(enabled = false),
                analyticsConfiguration = JasperBrandAnalyticsConfiguration(
                    newRelic = JasperBrandNewRelicAnalyticsConfiguration(enabled = false),
                    braze = JasperBrandBrazeAnalyticsConfiguration(enabled = false),
                    comscore = JasperBrandComscoreAnalyticsConfiguration(enabled = false),
                    mParticle = JasperMParticleAnalyticsConfiguration(enabled = false),
                    welredor = JasperBrandWelredorAnalyticsConfiguration(enabled = false),
                ),
            )
        }
    }
}
