package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.impl.CastUpNextUseCaseImpl
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.CastOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CastLiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.CastViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextCastOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Default implementation for [CastViewModelFactory].
 */
class CastViewModelFactoryImpl(
    private val dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val platformInformation: JasperPlatformInformation,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    private val isFullscreen: Publisher<Boolean>,
    private val actionDelegate: JasperControlActionDelegate,
    private val brandImageFlowProvider: JasperImageFlowProvider,
) : CastViewModelFactory {
    /**
     * Built once per factory, so every up-next overlay created here shares the same up-next state
     * and actions.
     */
    private val upNextUseCase = CastUpNextUseCaseImpl(
        castRemoteUseCase.upNextItem,
        castRemoteUseCase::playNextContent,
        castRemoteUseCase::stopNextContent
    )

    override fun createCastButton(): MutableButtonViewModel {
        return button {
            accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON)
            imageResource = just(
                StateSelector(
                    default = JasperImageResource.CAST_BUTTON,
                    selected = JasperImageResource.CAST_BUTTON_HIGHLIGHTED,
                )
            )
            hidden = just(false)
            // Always selected, so the highlighted cast image is used for as long as this button
            // exists.
            selected = just(true)
            // Tapping always ends the cast session instead of opening a device picker.
            action = just(ViewModelAction { endCastSession() })
        }
    }

    override fun createFullScreenButton(): ButtonViewModel {
        return button {
            accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON)
            // While in fullscreen the button shows the exit icons, otherwise the enter icons.
            imageResource = isFullscreen.map { isFullscreen ->
                if (isFullscreen) {
                    StateSelector(
                        JasperImageResource.EXIT_FULLSCREEN,
                        JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
                    )
                } else {
                    StateSelector(
                        JasperImageResource.ENTER_FULLSCREEN,
                        JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
                    )
                }
            }
            action = just(ViewModelAction { toggleFullscreen() })
            // The button is hidden whenever the player configuration disables fullscreen. Repeated
            // configurations with the same flag don't re-emit.
            hidden = castConfigurationUseCase.configuration.map { configuration ->
                !configuration.playerConfiguration.isFullscreenEnabled
            }.distinctUntilChanged()
        }
    }

    override fun createFullScreenButtonTooltip(): LabelViewModel {
        return label {
            // switchMap drops the previous translation stream when the fullscreen state flips, so
            // a late emission of the old tooltip can't overwrite the new one.
            text = isFullscreen.switchMap { isFullscreen ->
                if (isFullscreen) {
                    dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
                } else {
                    dynamicI18N.i18N.t(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
                }
            }
        }
    }

    override fun createUpNextOverlayViewModel(): JasperUpNextOverlayViewModel {
        return UpNextCastOverlayViewModelImpl(
            dynamicI18N = dynamicI18N,
            castUpNextUseCase = upNextUseCase,
            brandImageFlowProvider = brandImageFlowProvider,
            acceptUpNextBlock = upNextUseCase.playNextContent,
            rejectUpNextBlock = upNextUseCase.stopNextContent
        )
    }

    override fun createBufferingIndicatorViewModel(): MutableViewModel {
        return MutableViewModel().apply {
            hidden = castRemoteUseCase.castPlayerState
                .safeCombine(castRemoteUseCase.castConnectionState)
                .map { (state, castState) ->
                    when (castState) {
                        // The spinner shows only while connected and in a loading, buffering,
                        // unknown or idle state. Any other connection state keeps it hidden.
                        JasperCastState.CONNECTED -> state !in listOf(
                            JasperCastPlayerState.LOADING,
                            JasperCastPlayerState.BUFFERING,
                            JasperCastPlayerState.UNKNOWN,
                            JasperCastPlayerState.IDLE
                        )
                        else -> true
                    }
                }
        }
    }

    override fun createVolumeControlViewModel(
        actionDelegate: JasperControlActionDelegate
    ): VolumeControlViewModelImpl {
        return VolumeControlViewModelImpl(
            i18N = dynamicI18N.i18N,
            volume = castRemoteUseCase.volume,
            isMuted = castRemoteUseCase.isMuted,
            mustHideSlider = platformInformation.isWebOnMobile(),
            actionDelegate = actionDelegate,
        )
    }

    override fun createLiveIndicatorViewModel(
        isLive: Publisher<Boolean>,
        actionDelegate: JasperControlActionDelegate
    ): CastLiveIndicatorViewModelImpl {
        return CastLiveIndicatorViewModelImpl(
            i18n = dynamicI18N,
            platform = platformInformation.platform,
            isLive = isLive,
            isOnLiveEdge = castRemoteUseCase.isOnLiveEdge,
            isDvrEnabled = castRemoteUseCase.isDvrEnabled,
            hidesBeforePlaying = castRemoteUseCase.hidesBeforePlaying,
            actionDelegate = actionDelegate
        )
    }

    override fun createAdCounterLabel(): LabelViewModel {
        return label {
            text = dynamicI18N.i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
            // The ad counter is visible only while an ad session is active.
            hidden = castRemoteUseCase.isAdSessionActive.reverse()
        }
    }

    override fun createSkipBreaksViewModel(): JasperSkipBreaksViewModel {
        return SkipBreaksCastViewModelImpl(
            dynamicI18N = dynamicI18N,
            currentBreak = castRemoteUseCase.skipItem,
            hidden = castRemoteUseCase.isSkipActive.reverse(),
            skipBreak = castRemoteUseCase::skipBreak
        )
    }

    override fun createCastOverlayViewModel(
        delegate: BaseCastViewModelImpl.Delegate
    ): CastOverlayViewModelImpl {
        return CastOverlayViewModelImpl(
            dynamicI18N = dynamicI18N,
            castRemoteUseCase = castRemoteUseCase,
            configurationUseCase = castConfigurationUseCase,
            platformInformation = platformInformation,
            castViewModelFactory = this,
            hidden = just(false),
            brandImageFlowProvider = brandImageFlowProvider
        ).also { it.delegate = delegate }
    }

    override fun createSkipAdButton(): ButtonViewModel {
        return button {
            // The first shared() lets the count be computed once per upstream change. The second
            // lets text and accessibilityLabel subscribe to one translated stream instead of two.
            val skipAdTitle = castRemoteUseCase.adBreakClipIndex
                .safeCombine(castRemoteUseCase.adBreakTotalNumberOfClips)
                .map { (currentIndex, totalNumberOfClips) ->
                    val currentClipIndex = currentIndex.toInt()
                    val totalNumberOfClipsInt = totalNumberOfClips.toInt()
                    // Clip index is zero-based, so index 0 of 3 clips leaves 2 to play. Clamping
                    // turns a negative result, such as index 0 with a total of 0, into 0.
                    val remainingClips = totalNumberOfClipsInt - (currentClipIndex + 1)
                    remainingClips.coerceAtLeast(0)
                }
                .shared()
                .switchMap { remainingClips ->
                    dynamicI18N.i18N.t(
                        JasperKWordTranslation.AD_SKIP_BREAK_BUTTON,
                        remainingClips
                    )
                }
                .distinctUntilChanged()
                .shared()
            text = skipAdTitle
            accessibilityLabel = skipAdTitle
            imageResource = just(StateSelector(JasperImageResource.CALL_TO_ACTION_BUTTON))
            imageAlignment = just(Alignment.RIGHT)
            action = just(ViewModelAction { skipAd() })
            // Visible only while the remote reports the skip-ad control as visible.
            hidden = castRemoteUseCase.isSkipAdVisible.reverse()
        }
    }

    // <editor-fold desc="Actions">
    private fun toggleFullscreen() {
        // Fullscreen state isn't changed here; the delegate handles it, and the icon follows the
        // isFullscreen publisher.
        actionDelegate.onToggleFullscreen()
    }

    private fun skipAd() {
        castRemoteUseCase.skipAd()
    }

    private fun endCastSession() {
        castRemoteUseCase.endSession()
    }
    // </editor-fold>
}
