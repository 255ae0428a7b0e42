/*
 * Builds the TV variant of the player control overlay on top of the shared control overlay. It
 * adds a seek bar, tooltip labels for the audio, captions and speed panel buttons, a TV header and
 * two button lists. Buttons come from the factory, and the lists are derived reactively from each
 * button's hidden stream, so showing or hiding a button changes its list with no further calls.
 * Localized strings are read once from i18n and wrapped as single-value publishers.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.player.info.impl.TvHeaderViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

internal class TvControlOverlayViewModelImpl(tvOverlayViewModelFactory: JasperTvControlOverlayViewModelFactory,
                                             i18n: I18N,
                                             player: KorePlayerEngine,
                                             isSettingsMenuEmpty: Publisher<Boolean>,
                                             accessibilityUseCase: JasperAccessibilityUseCase,
                                             actionDelegate: JasperControlActionDelegate,
                                             brandImageFlowProvider: JasperImageFlowProvider) : ControlOverlayViewModelImpl(tvOverlayViewModelFactory, i18n, player, isSettingsMenuEmpty), JasperTvControlOverlayViewModel {

    /**
     * Lazy, so the factory is asked for the seek bar only on first access. The seek bar receives
     * the accessibility flag and the inherited hidden stream passed through reverse.
     */
    override val tvSeekBar: JasperTvSeekBarViewModel by lazy {
        tvOverlayViewModelFactory.tvSeekBar(accessibilityUseCase.isAccessibilityActive(), hidden.reverse())
    }

    /**
     * Each tooltip is a label whose text is one fixed translated string, set by a companion helper
     * below.
     */
    override val audioTvPanelButtonTooltip: LabelViewModel = label { it.setAudioTooltipText(i18n) }

    override val audioTvPanelButton = tvOverlayViewModelFactory.audioTvPanelButton()

    override val textTrackTvPanelButtonTooltip: LabelViewModel = label { it.setTextTrackTooltipText(i18n) }

    override val textTrackTvPanelButton = tvOverlayViewModelFactory.textTrackTvPanelButton()

    override val playbackSpeedTvPanelButtonTooltip: LabelViewModel = label { it.setPlaybackSpeedTooltipText(i18n) }

    override val playbackSpeedTvPanelButton = tvOverlayViewModelFactory.playbackSpeedTvPanelButton()

    override val useExpandedButtonStyle = tvOverlayViewModelFactory.useExpandedButtonStyle

    /**
     * The header gets the content metadata, the season-trim flag read once from the player
     * configuration as a single value, and a reference to the delegate's info-button handler so
     * that a tap there is forwarded to it.
     */
    override val headerTvViewModel: JasperTvHeaderViewModel = TvHeaderViewModelImpl(
        player.contentMetadata,
        player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled.just(),
        actionDelegate::onTapInfoButton,
        i18n = i18n,
        platform = player.platformInformation.platform,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * This is a second call to isAccessibilityActive, separate from the one passed to the seek
     * bar.
     */
    override val isAccessibilityActive: Publisher<Boolean> = accessibilityUseCase.isAccessibilityActive()

    private val restartTvButton = tvOverlayViewModelFactory.restartTvButton()

    private val nextEpisodeTvButton = tvOverlayViewModelFactory.nextEpisodeTvButton()

    // Only buttons that are not hidden are listed
    override val topButtonsList: ListViewModel<JasperTopControlsButtonViewModel> = MutableListViewModel<JasperTopControlsButtonViewModel>().apply {
        // safeCombine emits a pair whenever either hidden stream changes. For example, restart
        // hidden and next episode visible yields a one-item list holding only the next episode
        // button. Restart always comes before next episode.
        elements = restartTvButton.hidden.safeCombine(nextEpisodeTvButton.hidden).map { (restartHidden, nextEpisodeHidden) ->
            listOfNotNull(restartTvButton.takeIf { !restartHidden }, nextEpisodeTvButton.takeIf { !nextEpisodeHidden })
        }
    }

    override val bottomButtonsList: ListViewModel<JasperPanelButtonViewModel> = MutableListViewModel<JasperPanelButtonViewModel>().apply {
        // The list order is text track, audio, playback speed, which differs from the order of the
        // combined streams. With only audio hidden, the list is text track then playback speed.
        elements = audioTvPanelButton.hidden.safeCombine(textTrackTvPanelButton.hidden, playbackSpeedTvPanelButton.hidden).map { (audioHidden, textTrackHidden, playbackSpeedHidden) ->
            listOfNotNull(
                textTrackTvPanelButton.takeIf { !textTrackHidden },
                audioTvPanelButton.takeIf { !audioHidden },
                playbackSpeedTvPanelButton.takeIf { !playbackSpeedHidden }
            )
        }
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_BOTTOM_CONTROLS_LIST).just()
    }

    /**
     * This suffix is published on its own, apart from the bottom list's accessibility label set
     * above.
     */
    override val fireTvBottomButtonsListAccessibilityLabelSuffix: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX).just()

    companion object {

        // Each helper sets a label's text to one translated key. They are extensions on the
        // mutable label, so they can be called inside the label builder's lambda.
        private fun MutableLabelViewModel.setAudioTooltipText(i18n: I18N) {
            text = i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP).just()
        }

        private fun MutableLabelViewModel.setTextTrackTooltipText(i18n: I18N) {
            text = i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP).just()
        }

        private fun MutableLabelViewModel.setPlaybackSpeedTooltipText(i18n: I18N) {
            text = i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP).just()
        }
    }
}
