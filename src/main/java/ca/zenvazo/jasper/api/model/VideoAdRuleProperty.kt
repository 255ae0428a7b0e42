package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getDisablePictureInPictureBasedOnAdRuleOrDefault

/**
 * Jasper video content properties that describe their own ad rule.
 */
internal interface VideoAdRuleProperty {
    val videoAdRule: JasperVideoAdRule?
}

/**
 * Validates if Picture-in-Picture mode should be prevented according to the configuration and
 * the properties of the video content.
 *
 * @param configuration [JasperConfigurationProvider] instance.
 * @return `true` if Picture-in-Picture mode should be prevented based on the video ad rule.
 */
internal fun VideoAdRuleProperty.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
    configuration: JasperConfigurationProvider?,
): Boolean {
    val hierarchy = configuration?.advertisingConfiguration?.adUnit?.hierarchy
    // Prevention needs both the configured flag and shouldRequestAds to hold, and shouldRequestAds
    // runs only when the flag is true. A null configuration reaches both calls as null.
    return configuration?.playerConfiguration?.pictureInPicture
        .getDisablePictureInPictureBasedOnAdRuleOrDefault() &&
        shouldRequestAds(this, hierarchy)
}
