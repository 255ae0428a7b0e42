package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager

interface TrickPlayUseCase {
    /**
     * Get trick play data style if applicable and call update function
     */
    fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        isTrickPlayEnabled: Boolean,
        cancellableManager: CancellableManager,
        update: (JasperTrickPlay) -> Unit
    ): Unit
}
