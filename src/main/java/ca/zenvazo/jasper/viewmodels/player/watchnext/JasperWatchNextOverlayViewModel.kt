/*
 * Declares what a watch-next overlay screen binds to. It has back and play buttons with tooltips,
 * a background image, and labels for the next content's details and rating codes. A stream tells
 * the view whether the content is described video. A TV remote action handler rounds out the set.
 * JasperWatchNextOverlayViewModelImpl provides the implementation used by the overlay component.
 */
package ca.zenvazo.jasper.viewmodels.player.watchnext

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface JasperWatchNextOverlayViewModel : ViewModel {
    val backButton: ButtonViewModel
    val backButtonToolTip: LabelViewModel
    val playButton: ButtonViewModel
    val playButtonToolTip: LabelViewModel
    val backgroundImage: ImageViewModel
    val contentName: LabelViewModel
    val contentDuration: LabelViewModel
    val cast: LabelViewModel
    val castTitle: LabelViewModel
    val formattedSeasonAndEpisode: LabelViewModel
    val broadcastYear: LabelViewModel
    val genres: LabelViewModel
    val description: LabelViewModel
    val qfrCode: LabelViewModel
    val agvotCode: LabelViewModel
    /**
     * Emits booleans, so the view can update whenever the described-video state changes.
     */
    val isDescribedVideo: Publisher<Boolean>
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
