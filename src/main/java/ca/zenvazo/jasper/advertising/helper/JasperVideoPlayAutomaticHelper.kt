package ca.zenvazo.jasper.advertising.helper

import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdCSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperVideoPlayAutomatic
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy

object JasperVideoPlayAutomaticHelper {

    /**
     * Determines if a video should be played automatically when an ad is in the queue. The order in which the logic is executed is very important.
     *
     * For the IMA VideoAdPlayerCallback to handle playing video or not, the videoPlayAutomatic value needs to be set properly.
     * A delay may be introduced to wait for client credentials to be parsed. If we bind the value too early we could miss setting the value correctly.
     * If there are specific instructions or cases to stop video from playing automatically, they must be done BEFORE reading the value from advertisingIMAConfiguration.
     * Once we've read the value from advertisingIMAConfiguration, it is no longer safe to try and change it always. In some cases, the logic execution
     * may be disconnected from when the media is actually ready causing a delay or a miss if it's been called too soon.
     *
     * @param advertisingIMAConfiguration Jasper advertising configuration
     * @param autoPlayAllowed If the user has settings to control whether they can watch a video or not.
     * @param autoPlayStrategyConfiguration Is a player configuration parameter that defines the auto play strategy for the media.
     * @return `false` if the logic has a reason to stop automatic video, `true` otherwise.
     */
    fun getVideoPlayAutomaticValue(
        advertisingIMAConfiguration: JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA?,
        autoPlayStrategyConfiguration: JasperAutoPlayStrategy?,
        autoPlayAllowed: Boolean? = true
    ): Boolean {
        // Auto play strategy configuration and auto play selection are the first gates to hit for stop
        if (
            autoPlayStrategyConfiguration == JasperAutoPlayStrategy.NEVER ||
            autoPlayAllowed == false
        ) {
            // These two gates are checked before the ad configuration is read. A null
            // autoPlayAllowed does not block auto play; only an explicit false does.
            return false
        }

        val videoPlayAutomatic = when (advertisingIMAConfiguration?.adMode) {
            JasperAdMode.MASTER_TAG.type -> {
                // A missing masterTag or forceVideoPlayAutomatic reaches fromConfigValue as null.
                JasperVideoPlayAutomatic.fromConfigValue(
                    advertisingIMAConfiguration.masterTag?.forceVideoPlayAutomatic,
                )
            }
            JasperAdMode.INDEX_EXCHANGE.type -> {
                JasperVideoPlayAutomatic.fromConfigValue(
                    advertisingIMAConfiguration.indexExchange?.forceVideoPlayAutomatic,
                )
            }
            else -> {
                // With no IMA configuration, or an ad mode other than these two, auto play stays
                // on and forceVideoPlayAutomatic is never read.
                return true
            }
        }

        // Only CLICK stops auto play. Any other value, including the result for a null config
        // value, lets it run.
        return videoPlayAutomatic != JasperVideoPlayAutomatic.CLICK
    }
}
