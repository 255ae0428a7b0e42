/*
 * Implements the general stall recovery view model. The same hidden stream drives the screen and
 * its button.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryViewModelImpl(i18N: I18N, hidden: Publisher<Boolean>, action: Publisher<ViewModelAction>) : MutableViewModel(), JasperStallRecoveryViewModel {
    override var hidden: Publisher<Boolean> = hidden
    /**
     * The button text is read from i18N once at construction. The label keeps that string for the
     * life of this view model.
     */
    override val recoveryButton: JasperStallRecoveryButtonViewModel = StallRecoveryButtonViewModelImpl(i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON], hidden, action)
}
