/*
 * Panel button view model with a reassignable comparable id; expanded state, button type and
 * accessibility role start as publishers that never emit until a subclass overrides them.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import org.reactivestreams.Publisher

open class JasperPanelButtonViewModelImpl(
    override var comparableId: String
) : MutableButtonViewModel(), JasperPanelButtonViewModel {
    override var accessibilityExpanded: Publisher<Boolean> = Publishers.never()
    override var type: Publisher<JasperTvButtonType> = Publishers.never()
    override var accessibilityRole: Publisher<String> = Publishers.never()
}
