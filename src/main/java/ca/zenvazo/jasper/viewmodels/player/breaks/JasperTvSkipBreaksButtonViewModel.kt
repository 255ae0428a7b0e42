/*
 * Declares the TV skip button view model: a label, an accessibility role stream and an Android TV
 * accessibility hint stream that the view layer reads.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvSkipBreaksButtonViewModel : ViewModel {
    val label: LabelViewModel
    val accessibilityRole: Publisher<String>
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
