/*
 * Builds the player error without consulting the manifest: handleManifestError never subscribes to
 * the metadata stream and returns a Promise already resolved with the platform error converted
 * through toJasperPlayerError, so the result does not depend on manifest state.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.toJasperPlayerError
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class FlexmonErrorDataAdapterImpl : ErrorDataAdapter {
    override fun handleManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError,
    ): Promise<JasperPlayerError> {
        return Promise.resolve(platformPlayerError.toJasperPlayerError)
    }
}
