@file:JvmName("JasperBrandPlayerPictureInPictureConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * This merges the current picture-in-picture config with the new one provided as an argument. If any of the properties are missing or
 * null, the property's value in the current config instance is applied to the new instance and therefore the new instance is returned.
 *
 * If the picture-in-picture config hasn't been initialized yet this merge won't do anything and will simply return the new config
 *
 * @param other The new picture-in-picture config instance
 * @return The current picture-in-picture config instance with non-null values from the new one
 */
fun JasperBrandPlayerPictureInPictureConfiguration?.mergeWith(
    other: JasperBrandPlayerPictureInPictureConfiguration,
): JasperBrandPlayerPictureInPictureConfiguration {
    // With no current config, the new one is returned unchanged, so its nulls stay null.
    val currentConfig = this ?: return other

    return JasperBrandPlayerPictureInPictureConfiguration(
        enabled = other.enabled ?: currentConfig.enabled,
        disablePictureInPictureBasedOnAdRule = other.disablePictureInPictureBasedOnAdRule ?: currentConfig.disablePictureInPictureBasedOnAdRule,
    )
}
