/*
 * Assembles the view models for the cast playback overlay: tooltip labels with translated text,
 * controls built by the cast view model factory, and title and subtitle labels taken from a shared
 * text helper. The play/pause tooltip is derived from two inherited streams: the current
 * play-button action and whether linear playback is required. Several factory calls receive this
 * object, so those controls are built while the overlay is still being constructed. Kotlin runs
 * property initializers in declaration order, so anything read by a later initializer must be
 * declared above it.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

class CastOverlayViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    platformInformation: JasperPlatformInformation,
    castViewModelFactory: CastViewModelFactory,
    hidden: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : BaseCastViewModelImpl(dynamicI18N, castRemoteUseCase, configurationUseCase, platformInformation, brandImageFlowProvider), JasperCastOverlayViewModel {

    /**
     * Declared as var, so callers can replace the overlay's hidden stream after construction. It
     * starts as the publisher passed to the constructor.
     */
    override var hidden: Publisher<Boolean> = hidden
    /**
     * Must stay above contentTitleLabel and contentSubtitleLabel. Both labels read it during
     * initialization, and moving it below them would make them read it before it is assigned.
     */
    private val sharedText = CastSharedTextViewModel(dynamicI18N, contentMetadata, configuration, castContentItem)
    override val playPauseButtonTooltip: MutableLabelViewModel = label {
        // safeCombine pairs the latest action with the latest requiresLinearPlayback value.
        // switchMap then follows only the translation stream for the newest pair. For example,
        // PAUSE with requiresLinearPlayback true shows the stop tooltip, while PAUSE with false
        // shows the pause tooltip.
        text = playButtonAction.safeCombine(requiresLinearPlayback).switchMap { (action, requiresLinearPlayback) ->
            when (action) {
                JasperCastPlayButtonAction.PLAY -> dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_PLAY)
                JasperCastPlayButtonAction.PAUSE ->
                    if (requiresLinearPlayback) {
                        dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_STOP)
                    } else {
                        dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_PAUSE)
                    }
                JasperCastPlayButtonAction.RESTART -> dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_RESTART)
            }
        }
    }
    /**
     * The indicator is built from the inherited isLive stream and receives this overlay. At this
     * point, properties declared below this line are not yet initialized.
     */
    override val liveIndicator: ButtonViewModel = castViewModelFactory.createLiveIndicatorViewModel(isLive, this)
    override val fullscreenButton: ButtonViewModel = castViewModelFactory.createFullScreenButton()
    override val fullScreenButtonTooltip: LabelViewModel = castViewModelFactory.createFullScreenButtonTooltip()
    override val backwardButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_REWIND_10)
    }
    override val forwardButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_FORWARD_10)
    }
    override val languagesButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_LANGUAGES)
    }
    override val closedCaptionsButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS)
    }
    override val describedVideoButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_DESCRIBED_VIDEO)
    }
    override val contentSwitcherButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_EPISODE_LIST)
    }
    override val infoButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_INFO)
    }
    override val castButton: MutableButtonViewModel = castViewModelFactory.createCastButton()
    override val castButtonTooltip: MutableLabelViewModel = label {
        text = dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_CAST_BUTTON)
    }
    /**
     * Receives this overlay while construction is still in progress, like the live indicator.
     */
    override val volumeControl: JasperVolumeControlViewModel = castViewModelFactory.createVolumeControlViewModel(this)
    /**
     * apply changes the shared helper's label in place, so the same label instance hides whenever
     * the shimmer is shown.
     */
    override val contentTitleLabel: MutableLabelViewModel = sharedText.contentTitleLabel.apply { this.hidden = shouldShowShimmer }
    override val contentSubtitleLabel: MutableLabelViewModel =
        sharedText.contentSubtitleLabel.apply {
            // Hidden while the shimmer shows. Otherwise it is hidden only when the subtitle text
            // is blank. For example, shimmer false with text " " gives hidden true, and text
            // "Episode 2" gives false.
            this.hidden = shouldShowShimmer.switchMap { shouldShowShimmer ->
                if (shouldShowShimmer) just(true) else text.map(String::isBlank)
            }
        }

    /**
     * These remaining controls are built by the factory without a reference to this overlay.
     */
    override val skipBreaks: JasperSkipBreaksViewModel = castViewModelFactory.createSkipBreaksViewModel()
    override val adCounterLabel: LabelViewModel = castViewModelFactory.createAdCounterLabel()
    override val skipAdButton: ButtonViewModel = castViewModelFactory.createSkipAdButton()
    override val upNextOverlay: JasperUpNextOverlayViewModel = castViewModelFactory.createUpNextOverlayViewModel()
    override val bufferingIndicator: ViewModel = castViewModelFactory.createBufferingIndicatorViewModel()
}
