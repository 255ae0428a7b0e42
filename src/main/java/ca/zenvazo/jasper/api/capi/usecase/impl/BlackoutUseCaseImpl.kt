/*
 * Resolves blackout status by asking the CAPI repository with a fixed destination code, unless
 * blackout is disabled or a configured override applies. verifyBlackout goes through
 * resolveBlackout, which checks the enabled flag first, then the global override, and only then
 * the repository. pastBlackout queries the repository on every call, ignoring both flags, and
 * keeps only the past time ranges. Both results are turned into promises.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRanges
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.BlackoutUseCase
import ca.zenvazo.jasper.api.capi.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.player.models.JasperBlackout
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class BlackoutUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val destinationCode: String,
    private val blackoutEnabled: Boolean,
) : BlackoutUseCase {

    private fun resolveBlackout(request: BlackoutRequest): Publisher<JasperBlackout> {
        // A disabled flag takes precedence over the override: with blackoutEnabled false, NotSet
        // is returned even if the override is on, and the repository is not called.
        if (!blackoutEnabled) {
            return just(JasperBlackout.NotSet)
        }
        // The override is read from the global configuration on each call, so changing it affects
        // later requests without rebuilding this object.
        return if (JasperConfiguration.customBlackoutOverride.enabled) {
            just(JasperConfiguration.customBlackoutOverride.toBlackout())
        } else {
            requestBlackout(request).map(CapiBlackout::toBlackout)
        }
    }

    private fun requestBlackout(request: BlackoutRequest): Promise<CapiBlackout> = capiRepository.verifyBlackout(request, destinationCode)

    private fun extractPastBlackouts(blackout: CapiBlackout): List<CapiBlackoutTimeRanges> = blackout.pastBlackouts

    override fun pastBlackout(request: BlackoutRequest): Promise<List<CapiBlackoutTimeRanges>> =
        requestBlackout(request)
            .map(::extractPastBlackouts)
            .toPromise()

    override fun verifyBlackout(request: BlackoutRequest): Promise<JasperBlackout> =
        resolveBlackout(request).toPromise()
}
