/*
 * Exposes a debug info string as a list item whose label text is bound directly to the given
 * publisher.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

import org.reactivestreams.Publisher

class JasperDebugInfoTextViewModelImpl(info: Publisher<String>) : MutableListItemViewModel(),
    JasperDebugInfoTextViewModel {

    override val label: LabelViewModel = label { bindInfoText(info, this) }

    /**
     * The label is not copied: whatever the publisher emits becomes the label's text.
     */
    private fun bindInfoText(info: Publisher<String>, labelViewModel: MutableLabelViewModel) {
        labelViewModel.text = info
    }
}
