package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/** A live channel of the content switcher: its logo (or name without one) and what it shows now. */
interface JasperLiveContentSwitcherListItemViewModel : JasperContentSwitcherListItemViewModel {
    val channelLogoImage: ImageViewModel
    val channelLabel: LabelViewModel
    val scheduleLabel: LabelViewModel
}
