/*
 * Contract that views bind to for the compact cast control bar: title and subtitle labels, the
 * container, foreground and background images, the play/pause button, a progress bar and a banner
 * container. Two streams round it out: one for whether to show a loading shimmer and one for the
 * seek-bar markers.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastMiniMediaControlsViewModel: ViewModel {
    val contentTitleLabel: LabelViewModel
    val contentSubtitleLabel: LabelViewModel
    val container: ViewModel
    val contentImage: ImageViewModel
    val contentImageBackground: ImageViewModel
    val playPauseButton: ButtonViewModel
    val progressBarViewModel: JasperProgressBarViewModel
    val bannerContainer: JasperCastBannerContainer
    val shouldShowShimmer: Publisher<Boolean>
    /**
     * In the implementation, this list holds one marker per mid-roll ad break.
     */
    val adMarkers: Publisher<List<JasperSeekBarMarker>>
}
