/*
 * Declares the TV variant of the stall recovery button. Besides its label, it publishes an
 * accessibility role and a hint object specific to Android TV as streams.
 */
package ca.zenvazo.jasper.viewmodels.player.stall

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvStallRecoveryButtonViewModel : ViewModel {
    val label: LabelViewModel
    val accessibilityRole: Publisher<String>
    /**
     * The implementation builds this from the same default hint used for the generic accessibility
     * hint.
     */
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
