/*
 * Contract for the info overlay screen: labels for the content's titles, duration, description,
 * schedule, air date and codes, with headings and live channel name and logo, plus a thumbnail and
 * a close button. Implementations supply every member.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel

@JasperInternalAPI
interface JasperInfoOverlayViewModel : ViewModel {
    val overlayTitle: LabelViewModel
    val contentMainTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val contentTitle: LabelViewModel
    val contentDuration: LabelViewModel
    val contentDescription: LabelViewModel
    val liveChannelName: LabelViewModel
    val liveChannelLogo: ImageViewModel
    /**
     * Only the thumbnail is typed as mutable, so its image can be replaced after creation while
     * every other member is read-only here.
     */
    val thumbnailImage: MutableImageViewModel
    val schedule: LabelViewModel
    val closeButton: ButtonViewModel
    val firstAirDate: LabelViewModel
    val agvotCode: LabelViewModel
    val qfrCode: LabelViewModel
    val ratingsTitle: LabelViewModel
    val releaseDateTitle: LabelViewModel
    val descriptionTitle: LabelViewModel
}
