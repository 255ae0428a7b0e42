/*
 * Describes what an ad overlay exposes for rendering: labels for the ad count, duration and
 * timing, a click-through label with a learn-more button, playback and navigation buttons, a
 * progress bar, a volume control and accessibility streams. Each member is either a child view
 * model or a Publisher, so a view binds to these members and reacts to the values they emit rather
 * than reading fixed state.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlayerAdOverlayViewModel : ViewModel {
    val adCounterLabel: LabelViewModel
    val adDurationLabel: LabelViewModel
    val adCurrentTimeLabel: LabelViewModel
    val adRemainingTimeLabel: LabelViewModel
    val adRemainingTimeLabelShort: LabelViewModel
    val adTimestampLabel: LabelViewModel

    /**
     * The click-through URL is exposed as a label view model rather than as a plain string.
     */
    val adClickThroughUrl: LabelViewModel
    val adLearnMoreButton: ButtonViewModel
    val adInformationContainerHidden: Publisher<Boolean>

    val progressBar: JasperProgressBarViewModel
    val volumeControl: JasperVolumeControlViewModel
    val playPauseButton: ButtonViewModel
    val skipButton: ButtonViewModel
    val fullscreenButton: ButtonViewModel
    val backButton: ButtonViewModel
    val closeFloatPlayerButton: ButtonViewModel
    val airplayButton: ButtonViewModel
    val fakeAirplayButton: ButtonViewModel
    val castButton: ButtonViewModel
    val airplayMessage: LabelViewModel
    val castButtonTooltip: LabelViewModel
    /**
     * Both hint streams may emit null, so any consumer must handle an emission that carries no
     * hint.
     */
    val playPauseButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
    val skipButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
    val fullScreenButtonTooltip: LabelViewModel
    val playPauseButtonTooltip: LabelViewModel
    /**
     * May emit null, so a view must handle the absence of a role string.
     */
    val accessibilityButtonRole: Publisher<String?>
}
