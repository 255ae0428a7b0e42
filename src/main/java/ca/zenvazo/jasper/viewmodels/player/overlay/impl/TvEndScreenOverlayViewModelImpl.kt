/*
 * Builds the TV end-of-playback overlay: a background thumbnail image, restart and back buttons
 * with their tooltips, and a remote BACK handler. Its visibility is derived from four publishers
 * describing playback, the up-next overlay and whether the end screen is wanted. The button and
 * tooltip texts are fixed translations wrapped in just, and the two buttons forward to the
 * callbacks given to the constructor.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class TvEndScreenOverlayViewModelImpl(
    i18n: I18N,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playbackEnded: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    shouldShowEndScreen: Publisher<Boolean>,
    playerDidStartPlayingContent: Publisher<Boolean>,
    onRestartAction: () -> Unit,
    navigateBack: () -> Unit,
) : MutableViewModel(),
    JasperTvEndScreenOverlayViewModel {
    /**
     * The background image hides only when its image state is ERROR. distinctUntilChanged keeps
     * repeated states from re-emitting the same visibility.
     */
    override val backgroundImage =
        BrandDefaultImageViewModel(thumbnailUrl, brandImageFlowProvider).apply {
            hidden =
                imageState.distinctUntilChanged().map {
                    when (it) {
                        ImageState.ERROR -> true
                        else -> false
                    }
                }
        }
    override val restartButton =
        button {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_RESTART_BUTTON))
            imageResource = just(StateSelector(JasperImageResource.TV_RESTART_ICON))
            action = just(ViewModelAction { onRestartAction() })
        }

    override val restartButtonTooltip =
        label {
            text = just(i18n.get(JasperKWordTranslation.TOOLTIP_RESTART))
        }

    override val backButton =
        button {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
            imageResource = just(StateSelector(JasperImageResource.TV_BACK_ICON))
            action = just(ViewModelAction { navigateBack() })
        }

    override val backButtonTooltip: LabelViewModel =
        label {
            text = just(i18n.get(JasperKWordTranslation.TOOLTIP_BACK_BUTTON))
        }

    /**
     * The overlay shows only when all four inputs are true: content ended, the up-next overlay is
     * hidden, content had started, and the end screen is wanted. For example, ended=true with
     * up-next visible gives hidden=true. startWith(true) keeps the overlay hidden before the first
     * combined value, shared lets subscribers reuse one combined stream, and distinctUntilChanged
     * drops repeated values.
     */
    override var hidden: Publisher<Boolean> =
        playbackEnded.safeCombine(
            isUpNextOverlayHidden,
            playerDidStartPlayingContent,
            shouldShowEndScreen,
        )
            .map { (playerHasEnded, overlayIsHidden, playerDidStartPlayingContent, shouldShowEndScreen) ->
                !shouldShowEndScreen || !playerHasEnded || !overlayIsHidden || !playerDidStartPlayingContent
            }.startWith(
                true,
            ).shared()
            .distinctUntilChanged()

    /**
     * Only BACK is handled: it navigates back and returns true. Every other remote action returns
     * false.
     */
    override val remoteAction =
        JasperViewModelTvAction<JasperTvGenericRemoteAction> { action ->
            return@JasperViewModelTvAction when (action) {
                JasperTvGenericRemoteAction.BACK -> {
                    navigateBack()
                    true
                }
                else -> false
            }
        }
}
