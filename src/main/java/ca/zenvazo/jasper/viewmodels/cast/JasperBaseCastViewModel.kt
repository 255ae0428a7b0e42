/*
 * Declares what a cast control screen exposes: a keyboard shortcut action, message and content
 * labels, transport and track-selection buttons, and a seek bar. It holds no logic;
 * implementations supply each view model.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelAction
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperBaseCastViewModel : ViewModel {
    val keyboardAction: JasperViewModelAction<JasperKeyboardShortcut>
    val castMessage: LabelViewModel
    /**
     * Same names as the labels CastSharedTextViewModel builds from content metadata.
     */
    val contentTitleLabel: LabelViewModel
    val contentSubtitleLabel: LabelViewModel
    val backwardButton: ButtonViewModel
    val forwardButton: ButtonViewModel
    val playPauseButton: ButtonViewModel
    val dismissBannerAdButton: ButtonViewModel
    val languagesButton: ButtonViewModel
    val closedCaptionsButton: ButtonViewModel
    val describedVideoButton: ButtonViewModel
    val contentSwitcherButton: ButtonViewModel
    val infoButton: ButtonViewModel
    val seekbar: JasperSeekBarViewModel
}
