/*
 * Mutable panel button whose id and three streams (button type, accessibility role and expanded
 * state) can all be reassigned after construction.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType

import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

@JasperInternalAPI
open class MutablePanelButtonViewModel(
    override var comparableId: String
) : MutableButtonListItemViewModel(), JasperPanelButtonViewModel {

    /**
     * Each stream starts as Publishers.never() and keeps that value until a caller assigns another
     * publisher, which the var declarations allow at any time.
     */
    override var type: Publisher<JasperTvButtonType> = Publishers.never()
    override var accessibilityRole: Publisher<String> = Publishers.never()
    override var accessibilityExpanded: Publisher<Boolean> = Publishers.never()
}
