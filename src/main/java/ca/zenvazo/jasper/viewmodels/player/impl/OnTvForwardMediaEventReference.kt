/*
 * Zero-argument callable that forwards each call to the view model's onTvForwardMediaEvent.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class OnTvForwardMediaEventReference(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.onTvForwardMediaEvent()
    }
}
