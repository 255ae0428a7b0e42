/*
 * Declares the contract for a minimized-player overlay view model: controls are exposed as
 * ButtonViewModel children, text as LabelViewModel children, the background as an ImageViewModel,
 * and bare values as reactive-streams Publishers that a view subscribes to. Only the members are
 * fixed here; how and when values emit is left to implementers.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperBaseMinimizedPlayerOverlayViewModel : ViewModel {
    /**
     * A role string streamed directly rather than wrapped in a label view model.
     */
    val accessibilityButtonRole: Publisher<String>
    val backButton: ButtonViewModel
    val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val backButtonTooltip: LabelViewModel
    val backgroundImage: ImageViewModel
    val playButton: ButtonViewModel
    val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val fullscreenButton: ButtonViewModel
    val fullscreenButtonTooltip: LabelViewModel
    val upsellButton: ButtonViewModel
    val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val title: LabelViewModel
    val description: LabelViewModel
    /**
     * A raw identifier stream, unlike the neighbouring text fields, which are label view models.
     */
    val contentId: Publisher<String>
    val genres: LabelViewModel
    val cast: LabelViewModel
    val contentDuration: LabelViewModel
    val agvotCode: LabelViewModel
    val broadcastYear: LabelViewModel
    val typeLabel: LabelViewModel
    val qfrCode: LabelViewModel
    val subtitle: LabelViewModel
    /**
     * A boolean stream instead of a label, so the view chooses how to render the flag.
     */
    val isDescribedVideo: Publisher<Boolean>
    val castTitle: LabelViewModel
}
