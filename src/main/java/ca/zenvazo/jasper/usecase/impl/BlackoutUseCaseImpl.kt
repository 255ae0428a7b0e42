package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise

class BlackoutUseCaseImpl(
    private val blackoutDataAdapter: BlackoutDataAdapter,
    private val blackoutEnabled: Boolean
) : BlackoutUseCase {

    override fun getBlackout(request: BlackoutRequest): Promise<Blackout> =
        when {
            blackoutEnabled -> {
                when {
                    JasperConfiguration.customBlackoutOverride.enabled -> {
                        Promise.resolve(JasperConfiguration.customBlackoutOverride.toBlackout())
                    }
                    else -> blackoutDataAdapter.getBlackout(request = request)
                }
            }
            else -> {
                Promise.resolve(Blackout.NotSet)
            }
        }
}
