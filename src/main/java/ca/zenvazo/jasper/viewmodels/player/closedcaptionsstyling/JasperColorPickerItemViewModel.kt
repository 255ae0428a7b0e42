/*
 * Describes one color picker swatch: its key, the color drawn, a localized accessibility label and
 * the action run when chosen.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

interface JasperColorPickerItemViewModel {
    val value: String
    val accessibilityLabel: Publisher<String>
    val color: Color
    val onSelection: ViewModelAction
}
