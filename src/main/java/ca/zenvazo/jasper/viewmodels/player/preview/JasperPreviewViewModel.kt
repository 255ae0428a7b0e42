/*
 * Declares what a preview screen exposes: a background image, a play button with its tooltip
 * label, and a loading indicator view model.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface JasperPreviewViewModel : ViewModel {
    val backgroundImage: ImageViewModel
    val playButton: ButtonViewModel
    val loadingIndicator: ViewModel
    val playButtonTooltip: LabelViewModel
}
