/*
 * Gives a mutable implementation of the combined label-button contract with a default for every
 * property. Each property is a settable publisher built by PropertyFactory.create from a starting
 * value. Callers replace the publishers to drive the view, and the class adds no logic or shared
 * state of its own.
 */
package ca.zenvazo.jasper.viewmodels.extensions

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText

import org.reactivestreams.Publisher

@JasperInternalAPI
class JasperMutableLabelButtonViewModel : MutableViewModel(), JasperLabelButtonViewModel {
    /**
     * Unlike the other properties, it starts as null rather than as a factory-built publisher, so
     * readers must handle it being absent.
     */
    override open var richText: Publisher<RichText>? = null
    override open var text: Publisher<String> = PropertyFactory.create("")
    override open var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override open var backgroundImageResource: Publisher<StateSelector<TrikotImageResource>> =
            PropertyFactory.create(StateSelector())
    /**
     * With these defaults, a fresh button is enabled and unselected, its image is centred, and its
     * state selectors are empty.
     */
    override open var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override open var imageAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.CENTER)
    override open var imageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override open var selected: Publisher<Boolean> = PropertyFactory.create(false)
    override open var tintColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
}
