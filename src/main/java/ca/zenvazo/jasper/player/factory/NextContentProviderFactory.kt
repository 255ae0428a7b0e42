/*
 * Declares a factory that assembles a NextContentProvider from the backend configuration, an
 * UpNextUseCase, sign-in and up-next view settings, and streams of related content, live status
 * and display type.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.provider.NextContentProvider
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

interface NextContentProviderFactory {
    /**
     * relatedContentPlaybackContexts arrives as a DataState stream with Throwable errors, and the
     * cancellableManager is handed over along with the streams.
     */
    fun build(
        backendConfiguration: JasperBackendConfiguration,
        upNextUseCase: UpNextUseCase,
        isSignInEnabled: Boolean,
        upNextViewType: JasperUpNextViewType,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        isLive: Publisher<Boolean>,
        upNextDisplayType: Publisher<JasperUpNextDisplayType>,
        cancellableManager: CancellableManager
    ): NextContentProvider
}
