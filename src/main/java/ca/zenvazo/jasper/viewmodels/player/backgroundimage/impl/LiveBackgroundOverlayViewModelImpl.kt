/*
 * Drives the live background overlay: a brand default image built from the thumbnail URL, and a
 * hidden flag derived from player state. When showing on pause is allowed, the overlay is hidden
 * while playing and shown while paused; otherwise it stays hidden. The image view model also hides
 * itself whenever its image state is an error.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import org.reactivestreams.Publisher

internal class LiveBackgroundOverlayViewModelImpl(
    thumbnailUrl: Publisher<out JasperOptional<out String?>>,
    playerState: Publisher<JasperPlayerState>,
    shouldDisplayOverlayOnPaused: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
) : MutableViewModel(),
    JasperLiveBackgroundOverlayViewModel {
    /**
     * States other than PLAYING and PAUSED are filtered out, so they keep the last value. The
     * stream starts as true, meaning hidden, before any qualifying state arrives; PAUSED then maps
     * to false and shows the overlay.
     */
    private val overlayVisibleOnPlayback =
        playerState
            .filter { it.isPlayingOrPaused() }
            .map { it.isPlaying }
            .startWith(true)
            .distinctUntilChanged()

    override val backgroundImage = BrandDefaultImageViewModel(
        thumbnailUrl.map { JasperOptional<String>(it.value) },
        brandImageFlowProvider
    ).apply {
        hidden =
            imageState
                .map { it.isImageError() }
                .distinctUntilChanged()
    }

    /**
     * switchMap drops the previous inner stream whenever the flag changes, so switching it to
     * false replaces the playback-based value with a constant true.
     */
    override var hidden: Publisher<Boolean> = shouldDisplayOverlayOnPaused
        .switchMap { shouldDisplayOverlayOnPaused ->
            if (shouldDisplayOverlayOnPaused) {
                overlayVisibleOnPlayback
            } else {
                just(true)
            }
        }

    private companion object {
        fun JasperPlayerState.isPlayingOrPaused() =
            listOf(JasperPlayerState.PLAYING, JasperPlayerState.PAUSED).contains(this)

        val JasperPlayerState.isPlaying
            get() = this == JasperPlayerState.PLAYING

        fun ImageState.isImageError() = this == ImageState.ERROR
    }
}
