package ca.zenvazo.jasper.configexplorer.impl

import ca.zenvazo.jasper.browser.JasperBrowserService
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * The UI configuration explorer use case class.
 *
 * This class allows navigating to the configuration explorer page for a given configuration.
 *
 * @property browserService The browser service from the consumer app.
 * @property platform The platform on which the player is running.
 * @property playerVersion The player version.
 */
internal class ConfigurationExplorerUseCaseImpl(
    private val browserService: JasperBrowserService,
    private val platform: JasperPlatform,
    private val playerVersion: String,
) : ConfigurationExplorerUseCase {
    /**
     * @inheritedDoc
     */
    override fun navigateTo(backendConfiguration: JasperBackendConfiguration): Promise<Unit> {
        val brand = backendConfiguration.brand.remoteConfigName
        val environment = backendConfiguration.brandConfigurationEnvironment.value
        val platformValue = platform.configValue

        // The query values come from the brand, environment and platform configs and the version
        // given at construction. Nothing on this page changes the strings before they are joined.
        val url =
            "https://cms.config-explorer.example/configuration?brand=$brand&environment=$environment&platform=$platformValue&version=$playerVersion"

        // Whether the returned promise succeeds or fails is decided by the browser service, not by
        // this class.
        return browserService.openUrl(url)
    }

    companion object
}
