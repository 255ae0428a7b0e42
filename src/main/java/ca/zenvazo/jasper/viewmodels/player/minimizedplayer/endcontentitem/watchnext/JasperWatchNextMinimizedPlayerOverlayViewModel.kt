package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

import org.reactivestreams.Publisher

/**
 * Watch Next overlay model. It adds previous and next buttons for stepping through
 * recommendations, each paired with a tooltip label and an Android TV accessibility hint
 * publisher.
 */
@JasperInternalAPI
interface JasperWatchNextMinimizedPlayerOverlayViewModel : JasperMinimizedPlayerOverlayViewModel {

    /**
     * Previous recommendation button.
     */
    val previousRecommendationButton: ButtonViewModel

    /**
     * ToolTip for the Previous recommendation button.
     */
    val previousRecommendationButtonToolTip: LabelViewModel

    /**
     * Accessibility hint for the Previous recommendation button on Android TVs.
     */
    val previousRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>

    /**
     * Next recommendation button.
     */
    val nextRecommendationButton: ButtonViewModel

    /**
     * ToolTip for the Next recommendation button.
     */
    val nextRecommendationButtonToolTip: LabelViewModel

    /**
     * Accessibility hint for the Next recommendation button on Android TVs.
     */
    val nextRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>

}
