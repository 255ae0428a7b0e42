/*
 * Forwards each call, passing its onResult callback through unchanged, to the held view model's
 * closeClosedCaptionsStylingModal.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class CloseClosedCaptionsStylingModalReference(
    private val viewModel: PlayerViewModelImpl,
) : (onResult: () -> Unit) -> Unit {
    override fun invoke(onResult: () -> Unit) {
        viewModel.closeClosedCaptionsStylingModal(onResult)
    }
}
