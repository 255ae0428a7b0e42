/*
 * Builds the live background overlay, which shows a thumbnail image only while playback is paused.
 * The thumbnail URL feeds an image flow. The image view model hides itself until loading succeeds.
 * The overlay's own visibility follows player state, and only when `shouldDisplayOverlayOnPaused`
 * is true.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerState.PAUSED
import ca.zenvazo.jasper.player.JasperPlayerState.PLAYING
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

internal class JasperLiveBackgroundOverlayViewModelImpl(
    thumbnailUrl: Publisher<JasperOptional<String>>,
    playerState: Publisher<JasperPlayerState>,
    shouldDisplayOverlayOnPaused: Publisher<Boolean>
) : MutableViewModel(), JasperLiveBackgroundOverlayViewModel {

    /**
     * Only PLAYING and PAUSED pass the filter, so other states keep the last value. PLAYING maps
     * to hidden (true) and PAUSED to shown (false), and repeated values are dropped.
     */
    private val hiddenOverlay: Publisher<Boolean> =
        playerState.filter { listOf(PLAYING, PAUSED).contains(it) }
            .map { state -> state == PLAYING }
            .startWith(true) // Hidden until a playing or paused state is received
            .distinctUntilChanged()

    /**
     * Only the last constructor argument receives the optional's value; the other four are null.
     */
    private val imageFlowPublisher: Publisher<ImageFlow> = thumbnailUrl.map { thumbnailOptional ->
        SimpleImageFlow(null, null, null, null, thumbnailOptional.value)
    }

    override val backgroundImage: MutableImageViewModel =
        MutableImageViewModel { _, _ -> imageFlowPublisher }.apply {
            // The image stays hidden for every state other than SUCCESS, so nothing shows while
            // loading or after a failure.
            hidden = imageState.map { it != ImageState.SUCCESS }.distinctUntilChanged()
        }

    /**
     * `switchMap` abandons the previous inner stream whenever the flag changes, so a true value
     * switches to following the player state.
     */
    override var hidden: Publisher<Boolean> = shouldDisplayOverlayOnPaused.switchMap { shouldDisplayOnPaused ->
        if (shouldDisplayOnPaused)
            hiddenOverlay
        else
            just(true) // Overlay stays hidden when it should not be displayed on pause
    }
}
