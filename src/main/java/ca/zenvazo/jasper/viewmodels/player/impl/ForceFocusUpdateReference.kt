/*
 * Function object that takes a JasperTvControl and hands it unchanged to forceFocusUpdate on the
 * held view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvControl

internal class ForceFocusUpdateReference(
    private val viewModel: PlayerViewModelImpl,
) : (JasperTvControl) -> Unit {
    override fun invoke(control: JasperTvControl) {
        viewModel.forceFocusUpdate(control)
    }
}
