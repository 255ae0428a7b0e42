/*
 * Gives access to the view model of the text track styling modal.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperTextTrackStylingModalComponent {
    val viewModel: JasperTextTrackStylingModalViewModel
}
