/*
 * Describes what a preview overlay shows before playback: content titles, an error title, message
 * and icon, play, fullscreen and back buttons with tooltips, a retry button, a loading indicator
 * and a background image. previewOverlayState streams the overlay's state over time instead of
 * exposing one fixed value. setPlaybackRequest hands the overlay the request it previews.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPreviewOverlayViewModel : ViewModel {
    val contentTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val contentMainTitle: LabelViewModel
    val errorTitle: LabelViewModel
    val errorMessage: LabelViewModel
    val errorIcon: ImageViewModel
    val playButton: ButtonViewModel
    val playButtonTooltip: LabelViewModel
    val fullscreenButton: ButtonViewModel
    val fullscreenButtonTooltip: LabelViewModel
    val backButton: ButtonViewModel
    val backButtonTooltip: LabelViewModel
    val previewOverlayState: Publisher<JasperPreviewOverlayState>

    val retryButton: JasperStyledButtonViewModel

    val loadingIndicator: ViewModel
    val backgroundImage: ImageViewModel

    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest)
}
