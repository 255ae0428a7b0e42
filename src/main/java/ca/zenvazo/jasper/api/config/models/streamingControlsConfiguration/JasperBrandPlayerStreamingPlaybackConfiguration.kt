/*
 * Layers one streaming playback configuration over another, where each field may be unset and the
 * Android and web sections are merged separately. Values set in the argument win and values it
 * leaves null keep the receiver's value. Each platform section is combined through its own
 * mergeWith.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingAndroidPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingWebPlaybackConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingPlaybackConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingAndroidPlaybackConfiguration? = null,
    val web: JasperBrandPlayerStreamingWebPlaybackConfiguration? = null,
) {
    companion object {
        /**
         * Every field is null here, so merging another configuration onto DEFAULT gives only that
         * configuration's set values.
         */
        val DEFAULT = JasperBrandPlayerStreamingPlaybackConfiguration()
    }
}

// Android/Web are overloads of mergeWith, resolved by their extension receiver.
fun JasperBrandPlayerStreamingPlaybackConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingPlaybackConfiguration
): JasperBrandPlayerStreamingPlaybackConfiguration {
    return when (this) {
        // With no base configuration, the overriding one is returned as it is.
        null -> other
        else -> {
            JasperBrandPlayerStreamingPlaybackConfiguration(
                enabled = other.enabled ?: enabled,

                android = when (other.android) {
                    null -> android
                    else -> {
                        // A null base section makes the safe call null, so the override is merged
                        // onto the Android DEFAULT instead.
                        android?.mergeWith(other.android)
                            ?: JasperBrandPlayerStreamingAndroidPlaybackConfiguration.DEFAULT.mergeWith(
                                other.android
                            )
                            ?: android
                    }
                },

                web = when (other.web) {
                    null -> web
                    else -> {
                        // This follows the same steps as the Android section, using the web
                        // DEFAULT when the base has no web section.
                        web?.mergeWith(other.web)
                            ?: JasperBrandPlayerStreamingWebPlaybackConfiguration.DEFAULT.mergeWith(other.web)
                            ?: web
                    }
                },
            )
        }
    }
}
