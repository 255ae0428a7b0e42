/*
 * Builds a configuration explorer web address from the player configuration, the platform and the
 * player version, then hands it to the browser service to open.
 */
package ca.zenvazo.jasper.configexplorer

import ca.zenvazo.jasper.browser.JasperBrowserService
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerConfiguration

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class JasperConfigurationExplorerUseCaseImpl(
    private val browserService: JasperBrowserService,
    private val platform: JasperPlatform,
    private val playerVersion: String,
) : JasperConfigurationExplorerUseCase {

    override fun navigateTo(playerConfiguration: JasperPlayerConfiguration): Promise<Unit> {
        // The brand, environment, platform and version go into the query string as they are, in
        // this fixed order after the base address.
        val url = "$CONFIGURATION_EXPLORER_URL?brand=${playerConfiguration.brand.remoteConfigName}&environment=${playerConfiguration.brandConfigurationEnvironment.value}&platform=${platform.configValue}&version=$playerVersion"
        // The returned promise is the browser service's own, so it settles with the outcome of
        // opening the page.
        return browserService.openUrl(url)
    }

    companion object {
        private const val CONFIGURATION_EXPLORER_URL = "https://cms.config-host.example/configuration"
    }
}
