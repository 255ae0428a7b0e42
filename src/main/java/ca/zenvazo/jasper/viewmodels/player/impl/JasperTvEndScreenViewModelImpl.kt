/*
 * Builds the TV end-screen overlay: a background image from the content thumbnail, replay and back
 * buttons with tooltips, and a remote-control handler. The thumbnail publisher is mapped to an
 * image flow, which falls back to the brand placeholder when there is no usable URL. Visibility
 * combines four playback and overlay publishers. The back button and the BACK remote action both
 * call the same navigateBack callback, and replay calls watchAgainAction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.base.JasperTvEndScreenOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperTvEndScreenViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperTvEndScreenViewModelImpl(
    i18n: I18N,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playbackEnded: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    isWatchNextOverlayHidden: Publisher<Boolean>,
    playerDidStartPlayingContent: Publisher<Boolean>,
    watchAgainAction: () -> Unit,
    navigateBack: () -> Unit
) : MutableViewModel(), JasperTvEndScreenViewModel {

    /**
     * Each thumbnail emission is mapped again, so a later URL replaces the background image flow.
     */
    private val backgroundImageFlow = thumbnailUrl.map { it.thumbnailToImageFlow(brandImageFlowProvider) }

    override val backgroundImage = MutableImageViewModel { _, _ -> backgroundImageFlow }.apply {
        // The image stays hidden until it reports a state, because of the initial true. After that
        // it is hidden only while the state is ERROR, and any other state shows it.
        // distinctUntilChanged drops repeated states before they are mapped.
        hidden = imageState.distinctUntilChanged().map { it == ImageState.ERROR }.startWith(true)
    }

    override val replayButton = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_REPLAY_BUTTON])
        imageResource = just(StateSelector(JasperImageResource.TV_REPLAY_ICON))
        // Each tap runs the lambda passed to the constructor. The button keeps no playback state
        // of its own.
        action = just(ViewModelAction { watchAgainAction.invoke() })
    }

    override val replayButtonTooltip = label {
        text = just(i18n[JasperKWordTranslation.TOOLTIP_REPLAY_BUTTON])
    }

    override val backButton = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])
        imageResource = just(StateSelector(JasperImageResource.TV_BACK_ICON))
        action = just(ViewModelAction { navigateBack.invoke() })
    }

    override val backButtonTooltip: LabelViewModel = label {
        text = just(i18n[JasperKWordTranslation.TOOLTIP_BACK_BUTTON])
    }

    // Shown only once playback has ended, content has started and the other overlays are hidden
    override var hidden: Publisher<Boolean> =
        playbackEnded.safeCombine(isUpNextOverlayHidden, playerDidStartPlayingContent, isWatchNextOverlayHidden)
            .map { !it.component1() || !it.component2() || !it.component3() || !it.component4() }
            .startWith(true)
            .shared()
            .distinctUntilChanged()

    /**
     * BACK does the same as the back button: it calls navigateBack, and the handler yields true
     * for it.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvEndScreenOverlayRemoteAction> {
        when (it) {
            JasperTvEndScreenOverlayRemoteAction.BACK -> {
                navigateBack.invoke()
                true
            }
        }
    }

    /**
     * A non-blank value is used as bitmapUrl, and the brand placeholder is shown while it loads. A
     * null, empty or whitespace-only value such as " " skips the load and returns the placeholder
     * flow itself.
     */
    private fun JasperOptional<String>.thumbnailToImageFlow(brandImageFlowProvider: JasperImageFlowProvider): ImageFlow =
        if (!this.value.isNullOrBlank()) {
            SimpleImageFlow(bitmapUrl = this.value, placeholder = just(brandImageFlowProvider.contentPlaceholderImageFlow()))
        } else {
            brandImageFlowProvider.contentPlaceholderImageFlow()
        }
}
