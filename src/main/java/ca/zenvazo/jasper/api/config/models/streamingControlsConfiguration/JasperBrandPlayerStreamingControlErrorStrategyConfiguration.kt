package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith
import kotlinx.serialization.Serializable

/**
 * Structure for handling errors in the Streaming control service.
 *
 * @property enabled flag indicating whether the error strategy should be performed
 * @property android configuration for options specific to the Android implementation of the streaming control service
 * @property ios configuration for options specific to the iOS implementation of the streaming control service
 * @property tvos configuration for options specific to the TVOS implementation of the streaming control service
 * @property web configuration for options specific to the web implementation of the streaming control service
 */
@Serializable
data class JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration? = null,
    val ios: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration? = null,
    val tvos: JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration? = null
) {

    /**
     * Shared instance, so callers can fall back to it without building a new configuration each
     * time.
     */
    companion object {
        /**
         * Every field is null here, so this equals what kotlinx.serialization decodes from an
         * empty object, and a data-class equality check against it shows that no option was
         * configured. Note that enabled is null rather than false, so each reader decides what an
         * unset flag means.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlErrorStrategyConfiguration()
    }

}

// The Android/iOS/tvOS/Web variants are overloads of mergeWith, resolved by their extension receiver.
fun JasperBrandPlayerStreamingControlErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlErrorStrategyConfiguration
): JasperBrandPlayerStreamingControlErrorStrategyConfiguration {
    // Field-by-field overlay: a non-null value in other wins, and a null in other keeps this
    // value. A null receiver returns other unchanged, with no DEFAULT filling its gaps.
    return when (this) {
        null -> other
        else -> {
            // Example: this.enabled = true with other.enabled = null gives true; with
            // other.enabled = false it gives false.
            JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
                enabled = other.enabled ?: enabled,
                android = when (other.android) {
                    null -> android
                    else -> {
                        // If this has no android block, the safe call yields null, so
                        // other.android is merged onto the Android DEFAULT instead of being taken
                        // on its own.
                        android?.mergeWith(other.android)
                            ?: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration.DEFAULT.mergeWith(
                                other.android
                            )
                            ?: android
                    }
                },
                ios = when (other.ios) {
                    null -> ios
                    else -> {
                        // ios, tvos and web follow the same rule as android, each with its own
                        // DEFAULT.
                        ios?.mergeWith(other.ios)
                            ?: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration.DEFAULT.mergeWith(
                                other.ios
                            )
                            ?: ios
                    }
                },
                tvos = when (other.tvos) {
                    null -> tvos
                    else -> {
                        tvos?.mergeWith(other.tvos)
                            ?: JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration.DEFAULT.mergeWith(
                                other.tvos
                            )
                            ?: tvos
                    }
                },
                web = when (other.web) {
                    null -> web
                    else -> {
                        web?.mergeWith(other.web)
                            ?: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration.DEFAULT
                                .mergeWith(other.web)
                            ?: web
                    }
                },
            )
        }
    }
}
