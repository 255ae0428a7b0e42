/*
 * Turns a license server blackout lookup into the player's Blackout model. The repository result
 * is wrapped in a Promise bound to the injected CancellableManager. On success, the response is
 * passed to CapiWithFlexmonSecurityBlackoutMapper.
 */
package ca.zenvazo.jasper.api.capiwithflexmonsecurity.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiWithFlexmonSecurityBlackoutMapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiWithFlexmonSecurityBlackoutResponse
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiWithFlexmonSecurityBlackoutDataAdapterImpl(
    private val licenseServerRepository: LicenseServerRepository,
    private val cancellableManager: CancellableManager
) : BlackoutDataAdapter {

    override fun getBlackout(request: BlackoutRequest): Promise<Blackout> {
        // Every call binds its promise to the same cancellableManager held by this instance.
        // resolveBlackout runs only on the success path.
        return Promise.from(licenseServerRepository.getBlackout(request), cancellableManager).onSuccessReturn(::resolveBlackout)
    }

    private companion object {
        /**
         * The mapped value is wrapped in an already-resolved promise because onSuccessReturn
         * chains on a Promise. Living in the companion, the function takes no instance state.
         */
        private fun resolveBlackout(response: CapiWithFlexmonSecurityBlackoutResponse) =
            Promise.resolve(CapiWithFlexmonSecurityBlackoutMapper.mapNotNull(response))
    }

}
