/*
 * View-model contract for the cast remote screen, which adds artwork, control buttons, a banner
 * container and a loading flag to the base cast view model.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastRemoteViewModel : JasperBaseCastViewModel {
    val contentImageBackground: ImageViewModel
    val contentImage: ImageViewModel
    val liveIndicator: ButtonViewModel
    val muteButton: ButtonViewModel
    val bannerContainer: JasperCastBannerContainer
    val closeButton: ButtonViewModel
    /**
     * This is a stream, so the shimmer can be switched on and off over time.
     */
    val shouldShowShimmer: Publisher<Boolean>
}
