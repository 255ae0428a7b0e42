/*
 * Exposes a list item whose label text is the given publisher as is, so the label updates with
 * each string it emits.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import org.reactivestreams.Publisher

class DebugInfoTextViewModelImpl(info: Publisher<String>) : MutableListItemViewModel(),
    JasperDebugInfoTextViewModel {

    override val label: LabelViewModel = label {
        text = info
    }
}
