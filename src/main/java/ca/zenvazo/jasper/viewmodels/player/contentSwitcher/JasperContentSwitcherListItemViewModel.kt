package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A content of the content switcher: its name, description, thumbnail and duration, whether it is
 * locked (with its lock icon and upsell label), and whether it is the one playing.
 */
interface JasperContentSwitcherListItemViewModel : ListItemViewModel {
    val isLocked: Publisher<Boolean>
    val upsellLabel: LabelViewModel
    val contentName: LabelViewModel
    val contentDescription: LabelViewModel
    val thumbnail: ImageViewModel
    val duration: LabelViewModel
    val selectedIndicator: ViewModel
    val authenticationIcon: ImageViewModel
    val nowPlayingLabel: LabelViewModel
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
