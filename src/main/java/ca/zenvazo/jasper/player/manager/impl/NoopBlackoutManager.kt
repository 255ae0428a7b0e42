/*
 * Satisfies BlackoutManager without ever blacking out: both publishers emit one fixed value, and
 * both handlers do nothing.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class NoopBlackoutManager : BlackoutManager {
    /**
     * Created once and returned by the getters below, so every subscriber gets the same publisher;
     * currentBlackout always emits NotSet.
     */
    private val currentBlackoutPublisher: Publisher<Blackout> = just(Blackout.NotSet)
    /**
     * Emits an empty data list rather than pending, so consumers see a finished state with no past
     * blackouts.
     */
    private val sessionPastBlackoutsPublisher: Publisher<DataState<List<BlackoutTimeRange>, Throwable>> =
        just(DataState.data(emptyList()))

    override val currentBlackout: Publisher<Blackout> get() = currentBlackoutPublisher
    override val sessionPastBlackouts: Publisher<DataState<List<BlackoutTimeRange>, Throwable>>
        get() = sessionPastBlackoutsPublisher

    override fun handleBlackoutError(
        manifestRequestData: ManifestRequestData,
        destinationCode: String,
    ) = Unit

    /**
     * Resolves immediately, so a caller awaiting verification proceeds without any fetch or
     * monitoring.
     */
    override fun handleBlackoutVerification(
        sessionInformation: JasperPlaybackSessionInfo,
        destinationCode: String,
    ): Promise<Unit> = Promise.resolve(Unit)
}
