@file:JvmName("JasperBrandPlayerStreamingAndroidPlaybackAbrConfigurationKt")

package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android

/**
 * Merges [other] over this configuration; a missing section in [other] keeps this one's,
 * and a present section is merged over this one's (or over the section's default).
 */
fun JasperBrandPlayerStreamingAndroidPlaybackConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingAndroidPlaybackConfiguration
): JasperBrandPlayerStreamingAndroidPlaybackConfiguration {
    // A null receiver has nothing to keep, so [other] is returned unchanged, including its null
    // sections.
    if (this == null) {
        return other
    }
    return JasperBrandPlayerStreamingAndroidPlaybackConfiguration(
        tunneling = other.tunneling?.let {
            // A section missing here is merged over its DEFAULT instead of being copied from
            // [other] as is.
            tunneling?.mergeWith(it) ?: JasperBrandPlayerAndroidTunnelingConfiguration.DEFAULT.mergeWith(it)
        } ?: tunneling,
        abr = other.abr?.let {
            abr?.mergeWith(it) ?: JasperBrandPlayerStreamingAndroidPlaybackAbrConfiguration.DEFAULT.mergeWith(it)
        } ?: abr,
    )
}
