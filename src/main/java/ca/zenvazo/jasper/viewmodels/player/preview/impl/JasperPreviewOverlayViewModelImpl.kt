/*
 * Builds the preview overlay shown before playback: a background thumbnail, a play button with its
 * tooltip, a loading indicator and three title labels. The thumbnail URL stream picks the image
 * flow for the background. The background stays hidden until the image reports a state. Pressing
 * play runs the injected action and raises playActionDone, which is combined with the player state
 * to drive the loading indicator.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperPreviewOverlayViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit,
    overlayTitleViewModelFactory: JasperOverlayTitleViewModelFactory
) : MutableViewModel(),
    JasperPreviewOverlayViewModel {
    /**
     * Starts false and is set to true only by the play button's action. Nothing here resets it, so
     * after one press the loading indicator follows the player state alone.
     */
    var playActionDone: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    private val imageFlowPublisher = thumbnailUrl
        .map { url ->
            if (!url.value.isNullOrBlank()) {
                SimpleImageFlow(null, null, null, null, url.value, null, just(brandImageFlowProvider.contentPlaceholderImageFlow()))
            } else {
                brandImageFlowProvider.contentPlaceholderImageFlow()
            }
        }
        .onErrorReturn { brandImageFlowProvider.contentPlaceholderImageFlow() }

    override val backgroundImage: MutableImageViewModel = MutableImageViewModel { _, _ ->
        imageFlowPublisher
    }.apply {
        // Hidden starts true before any image state arrives, then is hidden only while the state
        // is ERROR; distinctUntilChanged drops repeated states.
        hidden = imageState.distinctUntilChanged()
            .map { it == ImageState.ERROR }
            .startWith(true)
    }

    override val playButtonTooltip: LabelViewModel = label {
        text = just(i18n[JasperKWordTranslation.TOOLTIP_PLAY])
    }

    override val playButton: MutableButtonViewModel = button {
        accessibilityElement = just(true)
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON])
        imageResource = just(StateSelector(JasperImageResource.PLAY_BUTTON))
        action = just(ViewModelAction {
            playButtonAction()
            // The injected action runs before the flag is raised.
            playActionDone.value = true
        })
    }

    // Shown only once play was requested and the player is not set yet or ready to play
    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        // For example, after play was pressed, READY_TO_PLAY gives hidden = false, while any state
        // other than NOT_SET or READY_TO_PLAY gives hidden = true.
        hidden = playerState.safeCombine(playActionDone).map { (state, actionDone) ->
            !actionDone || !(state == JasperPlayerState.NOT_SET || state == JasperPlayerState.READY_TO_PLAY)
        }
    }

    /**
     * Each title label comes from one factory call, made once at construction.
     */
    override val contentTitle: LabelViewModel = overlayTitleViewModelFactory.createContentTitle()
    override val contentMainTitle: LabelViewModel = overlayTitleViewModelFactory.createContentMainTitle()
    override val contentSeriesSubtitle: LabelViewModel = overlayTitleViewModelFactory.createContentSeriesSubtitle()
}
