/*
 * Extends ButtonViewModel with a publisher of JasperTVOSUpNextButtonAction values, each pairing an
 * action with a dismissal flag.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperUpNextTvosButton : ButtonViewModel {
    val tvosAcceptAction: Publisher<JasperTVOSUpNextButtonAction>
}
