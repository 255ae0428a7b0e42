/*
 * View model contract for a text track: exposes the caption label and accepts a nullable
 * availability listener.
 */
package ca.zenvazo.jasper.viewmodels.texttrack

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperTextTrackViewModel : ViewModel {
    val textTrackLabel: LabelViewModel

    fun setUpTextTrackViewListener(listener: JasperTextTrackViewListener?)
}
