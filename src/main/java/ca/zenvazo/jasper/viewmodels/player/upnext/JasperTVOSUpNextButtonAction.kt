/*
 * Bundles a ViewModelAction with a boolean dismissal flag into one immutable value that
 * JasperUpNextTvosButton publishes.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

@JasperInternalAPI
class JasperTVOSUpNextButtonAction(
    val action: ViewModelAction,
    val shouldDismissNativeContentProposalOnAction: Boolean
)
