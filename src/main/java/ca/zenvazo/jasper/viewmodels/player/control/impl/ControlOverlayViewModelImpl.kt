/*
 * Assembles the player's control overlay by exposing the seek bar, buttons, labels and badge that
 * the overlay shows, along with localized tooltips and accessibility text. Child controls come
 * from the overlay factory through `lazy`, so each is built on first access and then reused;
 * tooltip labels are built as fields while the object is constructed. The player engine supplies
 * the brand configuration and the fullscreen state, and the settings-empty publisher goes only to
 * the settings button. Scrub monitoring is passed to the seek bar, which is created at that point
 * if nothing has read it yet.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isCustomBrandOverlayZoneEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PLAYER_CONTAINER
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PLAYER_CONTAINER_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_CAST_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_CLOSED_CAPTIONS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_DESCRIBED_VIDEO
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_EPISODE_LIST
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_EXIT_FULLSCREEN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_FORWARD_10
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_FULLSCREEN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_INFO
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_LANGUAGES
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_NEXT_CONTENT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_PICTURE_IN_PICTURE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_RESTART
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_REWIND_10
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_SETTINGS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_SHARE
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * Open so that subclasses can override members. The constructor parameters other than `player` are
 * used only during construction or inside lazy initializers, which capture them.
 */
internal open class ControlOverlayViewModelImpl(
        overlayViewModelFactory: JasperControlOverlayViewModelFactory,
        i18n: I18N,
        private val player: KorePlayerEngine,
        isSettingsMenuEmpty: Publisher<Boolean>
) : MutableViewModel(), JasperControlOverlayViewModel {

    /**
     * A single-value publisher built from one `i18n` lookup, so the text does not change unless
     * the property is reassigned, which its `var` permits.
     */
    override var accessibilityLabel: Publisher<String> = just(
        i18n.get(ACCESSIBILITY_PLAYER_CONTAINER)
    )
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(i18n.get(ACCESSIBILITY_PLAYER_CONTAINER_HINT))
    )

    /**
     * Read once, when the object is constructed, and it may be null; `isCustomBrandZoneVisible` is
     * derived from this snapshot.
     */
    internal val playerConfiguration: JasperBrandPlayerConfiguration? = player.configuration.playerConfiguration

    /**
     * Kotlin's default `lazy` is synchronized, so the factory call runs at most once even if
     * several threads read this property first.
     */
    override val seekBar by lazy {
        overlayViewModelFactory.createSeekBar()
    }

    override val playPauseButton by lazy {
        overlayViewModelFactory.createPlayPauseButton()
    }

    override val playPauseButtonTooltip by lazy {
        overlayViewModelFactory.createPlayPauseButtonTooltip()
    }

    override val liveIndicator by lazy {
        overlayViewModelFactory.createLiveIndicator()
    }

    override val tvGoToLiveButton by lazy {
        overlayViewModelFactory.createTvGoToLiveButton()
    }

    override val infoButton: JasperPanelButtonViewModel by lazy { overlayViewModelFactory.createInfoPanelButton() }
    /**
     * Static tooltip: `just` emits the translated string once, unlike the fullscreen tooltip
     * below, which follows player state.
     */
    override val infoButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_INFO))
    }

    override val contentTitle by lazy {
        overlayViewModelFactory.createContentTitle()
    }

    override val contentMainTitle by lazy {
        overlayViewModelFactory.createContentMainTitle()
    }

    override val contentSeriesSubtitle by lazy {
        overlayViewModelFactory.createContentSeriesSubtitle()
    }

    override val fullscreenButton by lazy {
        overlayViewModelFactory.createFullscreenButton()
    }
    /**
     * Recomputes the text on every emission of `player.isFullscreen`. For example, emitting true
     * yields the exit-fullscreen string, and emitting false afterwards switches it to the
     * enter-fullscreen string.
     */
    override val fullScreenButtonTooltip: LabelViewModel = label { page ->
        page.text = player.isFullscreen.map { isFullscreen ->
            if (isFullscreen) {
                i18n.get(TOOLTIP_EXIT_FULLSCREEN)
            } else {
                i18n.get(TOOLTIP_FULLSCREEN)
            }
        }
    }

    override val skipForwardButton by lazy {
        overlayViewModelFactory.createSkipForwardButton()
    }
    /**
     * The text is fixed to the forward-10 key, so it does not follow whatever step the skip button
     * itself is set up with.
     */
    override val skipForwardButtonTooltip: LabelViewModel = label { page ->
        page.text = just(i18n.get(TOOLTIP_FORWARD_10))
    }

    override val skipBackwardButton by lazy {
        overlayViewModelFactory.createSkipBackwardButton()
    }
    /**
     * Fixed rewind-10 text, paired with the skip-backward button in the same way the forward
     * tooltip is paired with its button.
     */
    override val skipBackwardButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_REWIND_10))
    }

    override val describedVideoButton by lazy {
        overlayViewModelFactory.createDescribedVideoButton()
    }
    override val describedVideoButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_DESCRIBED_VIDEO))
    }

    override val multiplexButton by lazy {
        overlayViewModelFactory.createMultiplexButton()
    }

    override val castButton by lazy {
        overlayViewModelFactory.createCastButton()
    }
    override val castButtonTooltip: LabelViewModel = label { page ->
        page.text = just(i18n.get(TOOLTIP_CAST_BUTTON))
    }

    override val airplayButton by lazy {
        overlayViewModelFactory.createAirplayButton()
    }

    override val fakeAirplayButton by lazy {
        overlayViewModelFactory.createFakeAirplayButton()
    }

    override val airplayMessage by lazy {
        overlayViewModelFactory.createAirplayMessageLabel()
    }

    override val closeFloatPlayerButton by lazy {
        overlayViewModelFactory.createCloseFloatPlayerButton()
    }

    /**
     * The type is declared explicitly, like the other panel buttons, so callers see
     * `JasperPanelButtonViewModel` rather than whatever the factory returns.
     */
    override val contentSwitcherButton: JasperPanelButtonViewModel by lazy { overlayViewModelFactory.createContentSwitcherPanelButton() }
    override val contentSwitcherButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_EPISODE_LIST))
    }

    override val textTrackButton by lazy {
        overlayViewModelFactory.createTextTrackButton()
    }
    override val textTrackButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_CLOSED_CAPTIONS))
    }

    override val nextContentButton by lazy {
        overlayViewModelFactory.createNextContentButton()
    }
    override val nextContentButtonTooltip: LabelViewModel = label { page ->
        page.text = just(i18n.get(TOOLTIP_NEXT_CONTENT))
    }
    override val restartButton by lazy {
        overlayViewModelFactory.createRestartButton()
    }
    override val restartButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_RESTART))
    }

    /**
     * The extension is called directly on the nullable configuration, so it must handle a null
     * receiver itself. Because the result is wrapped in `just`, visibility is decided once and
     * never updates.
     */
    override val isCustomBrandZoneVisible: Publisher<Boolean> = just(playerConfiguration.isCustomBrandOverlayZoneEnabled)

    override val volumeControl by lazy {
        overlayViewModelFactory.createVolumeControl()
    }

    override val pictureInPictureButton by lazy {
        overlayViewModelFactory.createPictureInPictureButton()
    }

    /**
     * This is the only use of `isSettingsMenuEmpty`; the publisher is captured by the lambda and
     * reaches the factory only when the settings button is first read.
     */
    override val settingsButton by lazy {
        overlayViewModelFactory.createSettingsPanelButton(isSettingsMenuEmpty)
    }
    override val settingsButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_SETTINGS))
    }
    override val shareButton by lazy {
        overlayViewModelFactory.createShareButton()
    }
    override val shareButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_SHARE))
    }

    override val displayModeButton by lazy {
        overlayViewModelFactory.createDisplayModeButton()
    }
    override val backButton by lazy {
        overlayViewModelFactory.createBackButton()
    }

    /**
     * Reading this property first forces both skip buttons to be created, because their `hidden`
     * publishers are passed to the factory. Those buttons are then the same cached instances that
     * the overlay exposes.
     */
    override val remoteControls: Publisher<List<JasperPlayerControl>> by lazy {
        overlayViewModelFactory.createRemoteControls(skipForwardButton.hidden, skipBackwardButton.hidden)
    }

    /**
     * Built on first access like the other controls; nothing else in this class reads it.
     */
    override val hdrBadge: HdrBadgeViewModel by lazy { overlayViewModelFactory.createHdrBadge() }

    override val languageButton: JasperPanelButtonViewModel by lazy { overlayViewModelFactory.createLanguagePanelButton() }
    /**
     * Fixed tooltip for the language panel button, built from a single translation lookup.
     */
    override val languageButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_LANGUAGES))
    }
    /**
     * Pairs with `pictureInPictureButton`, whose creation stays lazy even though this label is
     * built eagerly.
     */
    override val pictureInPictureButtonTooltip = label { page ->
        page.text = just(i18n.get(TOOLTIP_PICTURE_IN_PICTURE))
    }

    /**
     * Accessing `seekBar` here instantiates it if nothing has read it before. The caller's
     * `CancellableManager` is passed through unchanged, so it is the caller who decides when the
     * monitoring can be cancelled.
     */
    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        seekBar.startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager)
    }
}
