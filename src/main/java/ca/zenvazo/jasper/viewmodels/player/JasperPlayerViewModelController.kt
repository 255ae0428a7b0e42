/*
 * Pairs a player view model with nullable, settable navigation and focus delegates, plus lifecycle
 * calls for presentation and teardown.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate

@JasperInternalAPI
interface JasperPlayerViewModelController {
    var navigationDelegate: JasperPlayerViewModelNavigationDelegate?
    var focusDelegate: JasperFocusDelegate?

    val viewModel: JasperPlayerViewModel

    fun onPresented()

    fun destroy()
}
