/*
 * Wraps the view model's focus refresh as a function value, passing each control through
 * unchanged.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvControl

internal class ForceFocusUpdateFunction(
    private val viewModel: PlayerViewModelImpl,
) : (JasperTvControl) -> Unit {
    override operator fun invoke(control: JasperTvControl) {
        viewModel.forceFocusUpdate(control)
    }
}
