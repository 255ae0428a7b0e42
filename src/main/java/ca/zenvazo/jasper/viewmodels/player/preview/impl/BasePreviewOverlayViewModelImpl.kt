/*
 * Builds the preview overlay shown before playback: a background thumbnail, a play button with
 * tooltip, a loading indicator and content titles. Preview metadata feeds both the background
 * image flow and the title labels made by the overlay title factory. Tapping play runs the
 * supplied action and sets playTriggered, which, together with the player state, decides whether
 * the loading indicator shows.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPreviewContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.Pair
import org.reactivestreams.Publisher

internal open class BasePreviewOverlayViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit,
    overlayTitleViewModelFactory: JasperOverlayTitleViewModelFactory,
    previewContentMetadata: Publisher<JasperPreviewContentMetadata>
) : MutableViewModel(), JasperPreviewOverlayViewModel {
    /**
     * Starts false and is set to true only by the play button's action; nothing here resets it.
     */
    private var playTriggered: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * A failure in the metadata stream becomes the brand placeholder image instead of an error, so
     * the background keeps a flow to show.
     */
    private val backgroundImageFlow = previewContentMetadata
        .map { thumbnailImageFlow(brandImageFlowProvider, it) }
        .onErrorReturn { fallbackImageFlow(brandImageFlowProvider, it) }

    override val backgroundImage = MutableImageViewModel(
        { width, height ->
            resolveBackgroundImageFlow(
                width,
                height
            )
        }
    ).apply {
        // Hidden starts as true and afterwards follows the image state: hidden only while it is
        // ERROR. distinctUntilChanged drops repeated states before the mapping.
        hidden = imageState
            .distinctUntilChanged()
            .map { isImageError(it) }
            .startWith(true)
    }
    override val playButtonTooltip: LabelViewModel = label { configurePlayButtonTooltip(i18n, this) }
    override val playButton = button { configurePlayButton(i18n, playButtonAction, this) }
    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        // Visible only after play is tapped and while the player state is NOT_SET or
        // READY_TO_PLAY.
        hidden = playerState
            .safeCombine(playTriggered)
            .map { shouldHideLoadingIndicator(it) }
    }
    private val contentMetadata = previewContentMetadata.map { extractContentMetadata(it) }
    override val contentTitle: LabelViewModel = overlayTitleViewModelFactory.createContentTitle(contentMetadata)
    override val contentMainTitle: LabelViewModel = overlayTitleViewModelFactory.createContentMainTitle(contentMetadata)
    override val contentSeriesSubtitle: LabelViewModel =
        overlayTitleViewModelFactory.createContentSeriesSubtitle(contentMetadata)

    /**
     * Ignores the requested width and height and returns the same flow for every size.
     */
    private fun resolveBackgroundImageFlow(
        width: ImageWidth?,
        height: ImageHeight?
    ): Publisher<ImageFlow> = backgroundImageFlow

    private fun isImageError(it: ImageState) =
        it == ImageState.ERROR

    private fun extractContentMetadata(it: JasperPreviewContentMetadata) = it.contentMetadata

    /**
     * A thumbnail URL that is null, empty or only whitespace skips SimpleImageFlow and uses the
     * placeholder directly.
     */
    private fun thumbnailImageFlow(
        brandImageFlowProvider: JasperImageFlowProvider,
        metadata: JasperPreviewContentMetadata
    ) =
        if (!metadata.thumbnailUrl.isNullOrBlank()) {
            // Passes the thumbnail URL, with the placeholder flow as the final argument.
            SimpleImageFlow(
                null,
                null,
                null,
                null,
                metadata.thumbnailUrl,
                null,
                just(brandImageFlowProvider.contentPlaceholderImageFlow())
            )
        } else {
            brandImageFlowProvider.contentPlaceholderImageFlow()
        }

    /**
     * The throwable is ignored; every error maps to the same placeholder.
     */
    private fun fallbackImageFlow(
        brandImageFlowProvider: JasperImageFlowProvider,
        it: Throwable
    ) =
        brandImageFlowProvider.contentPlaceholderImageFlow()

    private fun shouldHideLoadingIndicator(it: Pair<JasperPlayerState, Boolean>): Boolean {
        val (playerStateTriple, playTriggered) = it
        // && binds before ||, so this reads !playTriggered || (not NOT_SET and not READY_TO_PLAY).
        // Example: false with READY_TO_PLAY is hidden; true with READY_TO_PLAY is shown; true with
        // any other state is hidden.
        return !playTriggered || playerStateTriple !== JasperPlayerState.NOT_SET && playerStateTriple !== JasperPlayerState.READY_TO_PLAY
    }

    private fun configurePlayButton(
        i18n: I18N,
        playButtonAction: () -> Unit,
        button: MutableButtonViewModel
    ) {
        button.accessibilityElement = just(true)
        button.accessibilityLabel =
            just(i18n.get(key = JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON))
        button.imageResource = just(
            StateSelector(
                JasperImageResource.PLAY_BUTTON
            )
        )
        button.action = just(
            ViewModelAction { _ ->
                playButtonAction()
                // Set after the supplied action runs, so the indicator can appear only once the
                // action has returned without throwing.
                playTriggered.value = true
            }
        )
    }

    private fun configurePlayButtonTooltip(i18n: I18N, label: MutableLabelViewModel) {
        label.text = just(i18n.get(key = JasperKWordTranslation.TOOLTIP_PLAY))
    }

    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        // No-op
    }
}
