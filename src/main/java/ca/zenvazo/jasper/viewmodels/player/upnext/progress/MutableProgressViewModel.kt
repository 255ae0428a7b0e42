/*
 * Implements the progress view model with a progress publisher that can be reassigned and starts
 * as a property holding zero.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.progress

import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableProgressViewModel : MutableViewModel(), JasperProgressViewModel {
    override var progressPercentage: Publisher<Float> = PropertyFactory.create(0f)
}
