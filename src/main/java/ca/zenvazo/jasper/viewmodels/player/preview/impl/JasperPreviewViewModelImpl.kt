/*
 * Builds the view models for a video preview: a background thumbnail, a play button with a
 * tooltip, and a loading indicator, all fed by reactive publishers. The thumbnail URL stream
 * chooses the background's image flow, and the image's load state controls whether the background
 * is hidden. Pressing play runs the supplied callback and sets playActionDone, which is combined
 * with the player state to decide whether the loading indicator is visible.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperPreviewViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit,
) : MutableViewModel(), JasperPreviewViewModel {
    /**
     * Starts false and only the play button's action sets it to true; nothing here resets it.
     */
    var playActionDone: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * A null or blank URL, such as " ", maps to the brand placeholder flow; any other URL is
     * loaded, with the placeholder flow also passed as the last argument.
     */
    private val imageFlowPublisher: Publisher<ImageFlow> = thumbnailUrl.map { url ->
        if (url.value.isNullOrBlank()) {
            brandImageFlowProvider.contentPlaceholderImageFlow()
        } else {
            SimpleImageFlow(
                null,
                null,
                null,
                null,
                url.value,
                null,
                brandImageFlowProvider.contentPlaceholderImageFlow().just(),
            )
        }
    }

    override val backgroundImage: MutableImageViewModel = MutableImageViewModel { _, _ -> imageFlowPublisher }.apply {
        // startWith(true) keeps the background hidden until the first image state arrives; after
        // that it is hidden only while that state is ERROR.
        hidden = imageState.distinctUntilChanged().map { imageState -> imageState == ImageState.ERROR }.startWith(true)
    }

    override val playButtonTooltip: LabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.TOOLTIP_PLAY).just()
    }

    override val playButton: MutableButtonViewModel = button {
        accessibilityElement = true.just()
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON).just()
        imageResource = StateSelector(JasperImageResource.PLAY_BUTTON).just()
        // The callback runs before the flag is set, so the loading indicator changes only after
        // the caller's play logic has been invoked.
        action = ViewModelAction {
            playButtonAction()
            playActionDone.value = true
        }.just()
    }

    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        // Shown only after play was requested while the player has not started yet
        hidden = playerState.safeCombine(playActionDone).map {
            val state = it.first
            val actionDone = it.second
            // For example, with actionDone true and state READY_TO_PLAY this yields false and the
            // indicator shows; before play is pressed it is always hidden.
            !actionDone || (state != JasperPlayerState.NOT_SET && state != JasperPlayerState.READY_TO_PLAY)
        }
    }
}
