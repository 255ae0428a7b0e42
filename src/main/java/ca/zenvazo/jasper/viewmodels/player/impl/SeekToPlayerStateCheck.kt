/*
 * Calls the optional completion first. It then takes one player state through a promise and hands
 * it to SeekToEndedResume, which replays only on ENDED.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.promise.Promise

private class SeekToPlayerStateCheck(
    private val completion: (() -> Unit)?,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (() -> Unit) {

    override fun invoke() {
        completion?.invoke()

        Promise
            .from(viewModel.player.playerState)
            .onSuccess(SeekToEndedResume(viewModel))
    }
}
