/*
 * Zero-argument callable that forwards each call to the view model's onTvRewindMediaEvent.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class OnTvRewindMediaEventReference(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.onTvRewindMediaEvent()
    }
}
