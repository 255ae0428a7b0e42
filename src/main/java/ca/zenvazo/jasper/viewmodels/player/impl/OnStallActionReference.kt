/*
 * Zero-argument callable that forwards each call to onStallAction on the view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class OnStallActionReference(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.onStallAction()
    }
}
