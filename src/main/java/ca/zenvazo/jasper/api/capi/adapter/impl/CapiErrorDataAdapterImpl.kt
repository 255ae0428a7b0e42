/*
 * Turns a platform player error into a JasperPlayerError by passing it to a CapiManifestVerifier,
 * together with the manifest metadata stream and the cancellable manager. The verifier is a
 * constructor parameter whose default is built on the same manifest adapter that is passed in, so
 * the verifier and the adapter use one manifest source unless a different verifier is supplied.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.helper.CapiManifestVerifier
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class CapiErrorDataAdapterImpl(
    private val manifestDataAdapter: CapiManifestDataAdapter,
    private val cancellableManager: CancellableManager,
    private val manifestHelper: CapiManifestVerifier = CapiManifestVerifier(manifestDataAdapter)
) : ErrorDataAdapter {
    override fun handleManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError
    ): Promise<JasperPlayerError> {
        // Returns the verifier's promise directly, so any rejection from verifying the manifest
        // reaches the caller unchanged.
        return manifestHelper.verifyManifestError(
            manifestMetadata,
            platformPlayerError,
            cancellableManager
        )
    }
}
