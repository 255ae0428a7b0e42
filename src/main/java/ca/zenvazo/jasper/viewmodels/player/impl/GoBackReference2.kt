/*
 * Forwards each no-argument call to navigateBack on the held view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class GoBackReference2(
    private val viewModel: PlayerViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
