/*
 * Defines the root view model of the player as a flat set of overlay components, child view models
 * and publishers for a view to bind. Changing state reaches the view through reactive Publishers:
 * display size, overlay visibility duration, styling-modal visibility and the currently opened
 * panel. The components themselves are exposed as fixed values. Three methods carry view events
 * back in: closing the opened panel, the first presentation, and TV focus changes.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperAccessibilityOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayComponent
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * The main view model to represent jasper player.
 */
@JasperInternalAPI
interface JasperPlayerViewModel : ViewModel {
    /**
     * Published as a stream rather than a value, so subscribers see each size change after they
     * bind.
     */
    val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>
    /**
     * Typed only as the base ViewModel, so a view can bind just the properties common to all view
     * models for the buffering indicator.
     */
    val bufferingIndicatorViewModel: ViewModel
    val blackoutOverlayComponent: JasperBlackoutOverlayComponent
    val errorOverlayComponent: JasperErrorOverlayComponent
    val bannerAdOverlayComponent: JasperBannerAdOverlayComponent
    val minimizedPlayerOverlayComponent: JasperMinimizedPlayerOverlayComponent
    val endScreenOverlayComponent: JasperEndScreenOverlayComponent
    val pauseAdOverlayComponent: JasperPauseAdOverlayComponent
    val stallRecoveryComponent: JasperStallRecoveryComponent
    val upNextOverlayComponent: JasperUpNextOverlayComponent
    val skipBreaksComponent: JasperSkipBreaksComponent
    val controlOverlayComponent: JasperControlOverlayComponent
    val keyboardShortcutsViewModel: JasperKeyboardShortcutsViewModel
    /**
     * Typed as an ImageViewModel, so action feedback is bound as an image.
     */
    val feedbackActionImageViewModel: ImageViewModel
    val debugOverlayComponent: JasperDebugOverlayComponent
    val performanceOverlayComponent: JasperPerformanceOverlayComponent
    /**
     * The name ends in milliseconds, but the value is a kotlin.time.Duration, which carries its
     * own unit. Read it with the Duration accessors rather than as a raw number.
     */
    val overlayVisibilityDurationInMilliseconds: Publisher<Duration>
    val loadingOverlayComponent: JasperLoadingOverlayComponent
    val accessibilityOverlayComponent: JasperAccessibilityOverlayComponent
    /**
     * Exposed through JasperViewModelTvAction, parameterised by JasperTvRemoteAction, instead of
     * as a plain Publisher like the other changing state.
     */
    val tvRemoteAction: JasperViewModelTvAction<JasperTvRemoteAction>
    val settingsComponent: JasperSettingsComponent
    val tvPanelsComponent: JasperTvPanelsComponent
    val webTextTrackStylingModalComponent: JasperTextTrackStylingModalComponent
    val toastOverlayComponent: JasperToastOverlayComponent
    val contentSwitcherOverlayComponent: JasperContentSwitcherOverlayComponent
    val previewOverlayComponent: JasperPreviewOverlayComponent
    val infoOverlayComponent: JasperInfoOverlayComponent
    val liveBackgroundOverlayComponent: JasperLiveBackgroundOverlayComponent
    val textTrackViewModel: JasperTextTrackViewModel
    /**
     * Reports whether the text track styling modal is open, as a stream separate from the modal's
     * component.
     */
    val isTextTrackStylingModalOpen: Publisher<Boolean>
    val languageOverlayComponent: JasperLanguageOverlayComponent
    val confirmationPopupViewModel: JasperConfirmationPopupViewModel
    /**
     * Pairs with closeOpenedPanel, which closes the opened panel without the caller naming it.
     */
    val currentlyOpenedPanel: Publisher<JasperPanel>

    /**
     * Takes no panel argument, so callers can close whatever is open without tracking it
     * themselves.
     */
    fun closeOpenedPanel()

    fun onFirstPresentation()

    /**
     * Carries no detail about the newly focused element, only the fact that TV focus changed.
     */
    fun onTvFocusChanged()
}
