/*
 * A mutable button view model that also carries a fixed style, set once at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperButtonStyles
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

class JasperStyledButtonViewModelImpl(
    override val style: JasperButtonStyles
) : MutableButtonViewModel(), JasperStyledButtonViewModel
