/*
 * Declares how a platform player error is turned into a JasperPlayerError, using a Publisher of
 * manifest metadata DataState values as context, with the result delivered as a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface ErrorDataAdapter {
    fun handleManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError
    ): Promise<JasperPlayerError>
}
