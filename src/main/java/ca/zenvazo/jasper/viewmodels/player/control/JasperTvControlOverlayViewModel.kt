package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

/**
 * The view model contract for TV overlay which display all the controls of the player.
 */
@JasperInternalAPI
interface JasperTvControlOverlayViewModel : JasperControlOverlayViewModel {

    /**
     * The header that is placed above the bottom TV buttons.
     */
    val headerTvViewModel: JasperTvHeaderViewModel

    /**
     * Button used to open "Subtitle" panelButton.
     */
    val textTrackTvPanelButton: JasperPanelButtonViewModel

    /**
     * Button used to open "Audio" panelButton.
     */
    val audioTvPanelButton: JasperPanelButtonViewModel

    /**
     * Button used to open "Playback Speed" panelButton.
     */
    val playbackSpeedTvPanelButton: JasperPanelButtonViewModel

    /**
     * Tooltip for [audioTvPanelButton].
     */
    val audioTvPanelButtonTooltip: LabelViewModel

    /**
     * Tooltip for [textTrackTvPanelButton].
     */
    val textTrackTvPanelButtonTooltip: LabelViewModel

    /**
     * Tooltip for [playbackSpeedTvPanelButton].
     */
    val playbackSpeedTvPanelButtonTooltip: LabelViewModel

    /**
     * The seekbar used in TV mode
     */
    val tvSeekBar: JasperTvSeekBarViewModel

    /**
     * A list of all buttons in the top TV bar from the left to the right.
     */
    val topButtonsList: ListViewModel<JasperTopControlsButtonViewModel>

    /**
     * This value is used to build the bottom button's accessibility label.
     */
    val fireTvBottomButtonsListAccessibilityLabelSuffix: Publisher<String>

    /**
     * A list of all buttons in the bottom TV bar.
     */
    val bottomButtonsList: ListViewModel<JasperPanelButtonViewModel>

    /**
     * Should the expanded button style be used when rendering the bottom buttons.
     */
    val useExpandedButtonStyle: Boolean

    /**
     * Emits whether accessibility is active. It is a Publisher rather than a fixed value, so TV
     * views can react when it changes during playback.
     */
    val isAccessibilityActive: Publisher<Boolean>
}
