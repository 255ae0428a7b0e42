/*
 * Converts thrown errors into player errors. It also watches platform player errors together with
 * manifest metadata state, and reports the results through a callback.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface ErrorHandler {
    fun getMediaError(error: Throwable): JasperPlayerError
    /**
     * Errors are delivered only through onError; the method itself returns nothing.
     */
    fun monitorPlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: Publisher<JasperOptional<JasperPlatformPlayerError>>,
        onError: (error: JasperPlayerError) -> Unit
    )
}
