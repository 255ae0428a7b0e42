/*
 * Decides whether playback is capped at a maximum bitrate. It picks the live or VOD bitrate
 * section of the brand configuration and checks whether the device model appears in that section's
 * device list.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandPerformanceRestrictionsBitrate
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.api.config.models.devicesOrDefault
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.maximumBitrateInKbpsOrDefault
import ca.zenvazo.jasper.extension.contains

@JasperInternalAPI
data class JasperPlaybackPerformanceRestrictions(
    val restrictedByMaximumBitrate: Boolean,
    val maximumBitrateInKbps: Int,
) {
    companion object {
        /**
         * Applies no restriction. The zero maximum is paired with the flag off.
         */
        val DEFAULT =
            JasperPlaybackPerformanceRestrictions(
                restrictedByMaximumBitrate = false,
                maximumBitrateInKbps = 0,
            )

        fun buildDataRestrictions(
            isLive: Boolean,
            platformModel: String?,
            configuration: JasperBrandPlayerPerformanceRestrictionsConfiguration?,
        ): JasperPlaybackPerformanceRestrictions {
            // A null configuration, or a missing live section or bitrate, falls back to the
            // default bitrate settings; the OrDefault extensions then fill any unset fields.
            val liveBitrate =
                configuration?.live?.bitrate ?: JasperBrandPerformanceRestrictionsBitrate.DEFAULT
            val vodBitrate =
                configuration?.vod?.bitrate ?: JasperBrandPerformanceRestrictionsBitrate.DEFAULT

            return JasperPlaybackPerformanceRestrictions(
                restrictedByMaximumBitrate =
                    if (isLive) {
                        // Restricted only when the section is enabled and the device list contains
                        // the model, compared case-insensitively; for example, model "abc" matches
                        // the entry "ABC".
                        liveBitrate.enabledOrDefault && liveBitrate.devicesOrDefault.contains(
                            platformModel,
                            ignoreCase = true,
                        )
                    } else {
                        vodBitrate.enabledOrDefault && vodBitrate.devicesOrDefault.contains(
                            platformModel,
                            ignoreCase = true,
                        )
                    },
                maximumBitrateInKbps =
                    if (isLive) {
                        // The maximum comes from the same section even when the restriction flag
                        // ends up false, so it can be nonzero without taking effect.
                        liveBitrate.maximumBitrateInKbpsOrDefault
                    } else {
                        vodBitrate.maximumBitrateInKbpsOrDefault
                    },
            )
        }
    }
}
