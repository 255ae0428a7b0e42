/*
 * Declares the factory contract from which a player control overlay gets each of its controls:
 * buttons, labels, panel buttons, seek bars, an HDR badge, volume control and a stream of remote
 * controls. Callers pass in reactive state where a control depends on it: hide-at-end flags,
 * skip-button visibility, an ended flag for the web cast seek bar, and whether the settings menu
 * is empty. Methods without parameters leave every input to the implementation.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperControlOverlayViewModelFactory {
    fun createAirplayButton(): ButtonViewModel
    fun createFakeAirplayButton(): ButtonViewModel
    fun createAirplayMessageLabel(): LabelViewModel
    fun createCloseFloatPlayerButton(): ButtonViewModel
    fun createBackButton(): ButtonViewModel
    fun createContentTitle(): LabelViewModel
    fun createContentMainTitle(): LabelViewModel
    fun createContentSeriesSubtitle(): LabelViewModel
    fun createVolumeControl(): JasperVolumeControlViewModel
    /**
     * It returns a Publisher of a whole list, so the remote controls arrive as a stream and the
     * list can change as the two hidden-flag streams emit.
     */
    fun createRemoteControls(
        skipForwardButtonHidden: Publisher<Boolean>,
        skipBackwardButtonHidden: Publisher<Boolean>
    ): Publisher<List<JasperPlayerControl>>
    fun createLiveIndicator(): ButtonViewModel
    fun createMultiplexButton(): ButtonViewModel
    fun createSeekBar(): JasperSeekBarViewModel
    fun createWebCastSeekBar(isEnded: Publisher<Boolean>): JasperSeekBarViewModel
    /**
     * The default is false.just(), a stream holding only false. Kotlin forbids overriding
     * implementations from redeclaring a default, so any call that leaves out this argument gets
     * this value, and the same holds for the other shouldHideAtEnd parameters.
     */
    fun createSkipBackwardButton(shouldHideAtEnd: Publisher<Boolean> = false.just()): ButtonViewModel
    fun createPlayPauseButton(): ButtonViewModel
    fun createPlayPauseButtonTooltip(): LabelViewModel
    fun createSkipForwardButton(shouldHideAtEnd: Publisher<Boolean> = false.just()): ButtonViewModel
    fun createRestartButton(): JasperButtonListItemViewModel
    fun createContentSwitcherPanelButton(): JasperPanelButtonViewModel
    fun createFullscreenButton(): ButtonViewModel
    fun createTextTrackButton(shouldHideAtEnd: Publisher<Boolean> = false.just()): ButtonViewModel
    fun createLanguagePanelButton(): JasperPanelButtonViewModel
    fun createShareButton(shouldHideAtEnd: Publisher<Boolean> = false.just()): ButtonViewModel
    fun createDescribedVideoButton(shouldHideAtEnd: Publisher<Boolean> = false.just()): ButtonViewModel
    fun createCastButton(): ButtonViewModel
    fun createInfoPanelButton(): JasperPanelButtonViewModel
    fun createPictureInPictureButton(): ButtonViewModel
    /**
     * The caller passes a stream that says whether the settings menu is empty, so the panel
     * button's state can follow it.
     */
    fun createSettingsPanelButton(settingsMenuEmpty: Publisher<Boolean>): JasperPanelButtonViewModel
    fun createHdrBadge(): HdrBadgeViewModel
    fun createDisplayModeButton(): ButtonViewModel
    fun createTvGoToLiveButton(): ButtonViewModel
    fun createNextContentButton(): ButtonViewModel
}
