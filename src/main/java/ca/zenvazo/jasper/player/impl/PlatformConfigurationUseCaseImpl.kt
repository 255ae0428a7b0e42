/*
 * Exposes the version name of the given JasperPlatformConfiguration, read once at construction, as
 * the use case's value.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.JasperPlatformConfiguration
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase

internal class PlatformConfigurationUseCaseImpl(
    platformConfiguration: JasperPlatformConfiguration,
) : PlatformConfigurationUseCase {
    override val versionName = platformConfiguration.versionName
}
