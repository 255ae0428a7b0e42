/*
 * Zero-argument callable that forwards each call to the view model's navigateBack.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class GoBackReference(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
