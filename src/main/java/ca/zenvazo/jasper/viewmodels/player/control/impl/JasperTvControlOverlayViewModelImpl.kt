/*
 * A TV version of the shared control overlay view model. It passes almost all of its inputs to the
 * base class. It changes one of them: only non-null values from currentlyOpenedPanel reach the
 * base. On top of the base it adds a TV seek bar, the audio, text-track and playback-speed panel
 * buttons with fixed tooltips, a TV header, and a bottom button list. That list is rebuilt from
 * the three buttons' hidden streams. Kotlin runs these property initializers in declaration order
 * after the base constructor, so the buttons are built before the list reads them.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

/**
 * accessibilityUseCase is the only constructor argument not passed to the base class; it is read
 * only when building the seek bar. currentlyOpenedPanel goes through filterNotNull, so the base
 * class sees only emissions that carry a panel.
 */
internal class JasperTvControlOverlayViewModelImpl(
    tvOverlayViewModelFactory: JasperTvControlOverlayViewModelFactory,
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> (Unit),
    currentlyOpenedPanel: Publisher<JasperPanel?>,
    overlayActions: JasperOverlayActions,
    requiresLinearPlayback: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    accessibilityUseCase: JasperAccessibilityUseCase,
    actionDelegate: JasperControlOverlayActionDelegate
) : JasperControlOverlayViewModelImpl(
    tvOverlayViewModelFactory,
    i18n,
    player,
    isWatchNextStripHidden,
    isUpNextOverlayHidden,
    controlsShouldBeAccessible,
    hideControlsWhileScrubbing,
    contentMetadata,
    isAuthenticated,
    deviceScreenSizeUseCase,
    upNextMetadata,
    updateCurrentPlaybackRequestWithContentId,
    currentlyOpenedPanel.filterNotNull { it },
    overlayActions,
    requiresLinearPlayback,
    userSettingsUseCase,
    isSettingsMenuEmpty,
    isTextTrackStylingEnabled,
    webCastDependenciesProvider,
    actionDelegate
), JasperTvControlOverlayViewModel {

    // isSeekbarHidden comes from the base class, which is already built when this runs.
    // isAccessibilityActive() is called once, when this view model is built.
    override val tvSeekBar: JasperTvSeekBarViewModel = tvOverlayViewModelFactory.tvSeekBar(isSeekbarHidden, requiresLinearPlayback, accessibilityUseCase.isAccessibilityActive())

    override val audioTvPanelButtonTooltip: LabelViewModel =
        label {
            // The tooltip text is looked up from i18n once, at construction, and wrapped in a
            // single-value stream.
            text = just(i18n[JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP])
        }

    // The button comes from the factory; its hidden stream later controls whether it shows in
    // bottomButtonsList.
    override val audioTvPanelButton: JasperPanelButtonViewModel = tvOverlayViewModelFactory.audioTvPanelButton()

    override val textTrackTvPanelButtonTooltip: LabelViewModel =
        label {
            text = just(i18n[JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP])
        }

    override val textTrackTvPanelButton: JasperPanelButtonViewModel = tvOverlayViewModelFactory.textTrackTvPanelButton()

    override val playbackSpeedTvPanelButtonTooltip: LabelViewModel =
        label {
            text = just(i18n[JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP])
        }

    override val playbackSpeedTvPanelButton: JasperPanelButtonViewModel = tvOverlayViewModelFactory.playbackSpeedTvPanelButton()

    // The factory's value is copied once, so a later change on the factory is not seen here.
    override val useExpandedButtonStyle: Boolean = tvOverlayViewModelFactory.useExpandedButtonStyle

    // The season-trim flag is read once from the brand configuration and wrapped with just. Taps
    // on the header's info button go straight to actionDelegate.onTapInfoButton.
    override val headerTvViewModel: JasperTvHeaderViewModel = JasperTvHeaderViewModelImpl(
        contentMetadata,
        just(player.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled()),
        actionDelegate::onTapInfoButton,
        i18n,
        platform = player.platformInformation.platform
    )

    // This property must stay below the three button properties; declared earlier, it would read
    // them before they are set.
    override val bottomButtonsList: ListViewModel<JasperPanelButtonViewModel> = MutableListViewModel<JasperPanelButtonViewModel>().apply {
        // The list order is text track, audio, playback speed, whatever the order of the combined
        // streams. For example, if audio is hidden and the others are shown, the emitted list is
        // [textTrack, playbackSpeed]. If all three are hidden, the list is empty. Inside apply,
        // this is the list view model, so the this@ qualifier is needed to reach the buttons.
        elements = audioTvPanelButton.hidden
            .safeCombine(textTrackTvPanelButton.hidden, playbackSpeedTvPanelButton.hidden)
            .map { (audioPanelHidden, textTrackPanelHidden, playbackSpeedPanelHidden) ->
                listOfNotNull(
                    if (!textTrackPanelHidden) this@JasperTvControlOverlayViewModelImpl.textTrackTvPanelButton else null,
                    if (!audioPanelHidden) this@JasperTvControlOverlayViewModelImpl.audioTvPanelButton else null,
                    if (!playbackSpeedPanelHidden) this@JasperTvControlOverlayViewModelImpl.playbackSpeedTvPanelButton else null,
                )
            }
        // The list's accessibility label is a fixed translated string, separate from the labels of
        // the buttons in it.
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_TV_BOTTOM_CONTROLS_LIST])
    }

    // A fixed translated suffix exposed as a single-value stream, kept apart from the list's own
    // accessibility label above.
    override val fireTvBottomButtonsListAccessibilityLabelSuffix: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX])
}
