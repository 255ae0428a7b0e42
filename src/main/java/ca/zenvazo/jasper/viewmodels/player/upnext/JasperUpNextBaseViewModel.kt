/*
 * Declares the view model contract shared by the up-next overlay and tooltip. It has four
 * read-only children: the up-next heading, the content title and subtitle, and a thumbnail image.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperUpNextBaseViewModel : ViewModel {
    val contentSubtitleLabel: LabelViewModel
    val contentTitleLabel: LabelViewModel
    val thumbnailImage: ImageViewModel
    val upNextTitleLabel: LabelViewModel
}
