/*
 * Implements the TV stall recovery view model. The screen and its button share one hidden stream,
 * and the platform is passed through so the button can choose its accessibility hint.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TvStallRecoveryViewModelImpl(
    i18N: I18N,
    platform: JasperPlatform,
    hidden: Publisher<Boolean>,
    action: Publisher<ViewModelAction>
) : MutableViewModel(), JasperTvStallRecoveryViewModel {
    /**
     * The arguments follow the button constructor's action-then-hidden order, which differs from
     * this class's own parameter order.
     */
    override val recoveryButton: JasperTvStallRecoveryButtonViewModel = TvStallRecoveryButtonViewModelImpl(i18N, platform, action, hidden)
    override var hidden: Publisher<Boolean> = hidden
}
