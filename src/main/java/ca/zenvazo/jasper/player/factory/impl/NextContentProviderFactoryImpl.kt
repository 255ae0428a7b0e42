/*
 * Builds an up-next content provider by combining per-call inputs with the brand player
 * configuration from the injected provider. Only destinationCode is taken from the backend
 * configuration argument. The player configuration is read from the provider when build runs. Each
 * call constructs a new NextContentProviderImpl.
 */
package ca.zenvazo.jasper.player.factory.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.factory.NextContentProviderFactory
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.impl.NextContentProviderImpl
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

internal class NextContentProviderFactoryImpl(
    private val configuration: JasperConfigurationProvider
) : NextContentProviderFactory {
    /**
     * The result is typed as the concrete NextContentProviderImpl rather than the factory's
     * interface type. The related-content, live and display-type publishers are forwarded as-is,
     * so the provider sees exactly the caller's emissions.
     */
    override fun build(
        backendConfiguration: JasperBackendConfiguration,
        upNextUseCase: UpNextUseCase,
        isSignInEnabled: Boolean,
        upNextViewType: JasperUpNextViewType,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        isLive: Publisher<Boolean>,
        upNextDisplayType: Publisher<JasperUpNextDisplayType>,
        cancellableManager: CancellableManager
    ): NextContentProviderImpl = NextContentProviderImpl(
        destinationCode = backendConfiguration.destinationCode,
        upNextUseCase = upNextUseCase,
        isSignInEnabled = isSignInEnabled,
        upNextViewType = upNextViewType,
        relatedContentPlaybackContexts = relatedContentPlaybackContexts,
        brandPlayerConfiguration = configuration.playerConfiguration,
        upNextDisplayType = upNextDisplayType,
        isLive = isLive,
        cancellableManager = cancellableManager
    )
}
