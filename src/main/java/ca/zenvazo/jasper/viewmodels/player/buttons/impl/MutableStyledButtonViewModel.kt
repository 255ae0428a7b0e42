/*
 * Mutable button view model whose style is fixed at construction, while all its other button state
 * stays mutable through the library base class.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

@JasperInternalAPI
class MutableStyledButtonViewModel(
    override val style: JasperButtonStyles
): MutableButtonViewModel(), JasperStyledButtonViewModel
