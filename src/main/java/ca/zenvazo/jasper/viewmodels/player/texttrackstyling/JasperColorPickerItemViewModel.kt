/*
 * Describes one colour swatch: its colour, a string value, a stream for its accessibility label
 * and the action run when it is picked.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperColorPickerItemViewModel {
    val color: Color
    val value: String
    val accessibilityLabel: Publisher<String>
    val onSelection: ViewModelAction
}
