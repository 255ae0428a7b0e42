/*
 * Turns a string publisher into a list item whose value label shows that stream's text, since
 * bindText assigns the publisher as the label's text when the label is built.
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

import org.reactivestreams.Publisher

internal class PerformanceItemViewModelImpl(
    value: Publisher<String>
) : MutableListItemViewModel(),
    JasperPerformanceItemViewModel {

    /**
     * Inside this initializer, value is the constructor parameter, which shadows the property
     * being declared.
     */
    override val value: LabelViewModel = label {
        bindText(publisher = value, model = it)
    }

    companion object {
        private fun bindText(publisher: Publisher<String>, model: MutableLabelViewModel) {
            model.text = publisher
        }
    }
}
