/*
 * Builds Kore players and preview overlay view models, and records each new instance on
 * JasperBootstrap's playerInstanceListener when one is set. createPlayer builds a dependency
 * provider, creates the platform player with that provider's UI language, initializes the
 * JasperKorePlayer with any initialization error and then records it. createPreviewPlayer builds a
 * preview dependency provider from bootstrap services and returns an overlay view model whose play
 * action calls back with the same configuration, which lets the host move on to a full player.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.DefaultPreviewPlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.PlaybackLanguageProviderImpl
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.preview.impl.PreviewOverlayViewModelImpl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher

import org.reactivestreams.Publisher

@JasperInternalAPI
object JasperKorePlayerFactory {
    fun createPlayer(
        platformPlayerFactory: JasperPlatformPlayerFactory,
        configuration: JasperConfigurationProvider,
        platformAnalyticsProvider: JasperPlatformAnalyticsProvider,
        platformServiceProvider: JasperPlatformServiceProvider,
        hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        initializationError: JasperPlayerError? = null
    ): JasperKorePlayer {
        val dependencyProvider = DefaultKorePlayerDependencyProvider(
            configuration,
            platformAnalyticsProvider,
            platformServiceProvider,
            hostApplicationAnalyticsInformation
        )

        // The dependency provider must exist first, because the platform player takes its UI
        // language from it.
        val platformPlayer = platformPlayerFactory.createPlayer(dependencyProvider.uiLanguage)

        val player = JasperKorePlayer(
            platformPlayer,
            configuration,
            ApplicationStatePublisher(),
            dependencyProvider
        )
        // Initialization happens before the instance is recorded, so listeners only receive an
        // initialized player; a null initializationError is passed through as is.
        player.initialize(initializationError)

        // If there is no listener or no koreInstance holder, nothing is recorded; otherwise the
        // new player replaces the previous value.
        JasperBootstrap.playerInstanceListener?.koreInstance?.value = player
        return player
    }

    fun createPreviewPlayer(
        configuration: JasperConfigurationProvider,
        playButtonAction: (JasperConfigurationProvider) -> Unit,
        navigateBackAction: (() -> Unit),
        toggleFullscreenAction: (() -> Unit),
        isFullscreen: Publisher<Boolean>
    ): JasperPreviewOverlayViewModel {
        val playbackLanguageProvider = PlaybackLanguageProviderImpl()

        val previewDependencyProvider = DefaultPreviewPlayerDependencyProvider(
            configuration,
            JasperBootstrap.authenticationUseCase,
            JasperBootstrap.authTokenHandler,
            playbackLanguageProvider
        )

        val previewOverlayViewModel = PreviewOverlayViewModelImpl(
            configuration.playerConfiguration,
            JasperBootstrap.i18n,
            JasperBootstrap.brandImageFlowResourceProvider,
            just { playButtonAction(configuration) },
            navigateBackAction,
            toggleFullscreenAction,
            dependencyProvider = previewDependencyProvider,
            platformInformation = JasperBootstrap.platformInformation,
            isFullscreen = isFullscreen,
            controlsShouldBeAccessible = just(false)
        )

        // Same recording step as for the full player, through the previewInstance holder.
        JasperBootstrap.playerInstanceListener?.previewInstance?.value = previewOverlayViewModel
        return previewOverlayViewModel
    }
}
