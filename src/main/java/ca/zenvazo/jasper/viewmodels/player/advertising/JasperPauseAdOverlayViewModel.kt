/*
 * Names the view model type for the pause ad overlay; it adds no members beyond the base view
 * model.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI(reason = "Exposed by JasperPauseAdOverlayComponent")
interface JasperPauseAdOverlayViewModel : ViewModel
