package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel

@JasperInternalAPI
interface JasperTvSeekBarTooltipViewModel : JasperSeekBarTooltipViewModel {
    /**
     * Icons the TV tooltip shows for fast-forward and rewind.
     */
    val fastForwardIcon: ImageViewModel
    val rewindIcon: ImageViewModel
}
