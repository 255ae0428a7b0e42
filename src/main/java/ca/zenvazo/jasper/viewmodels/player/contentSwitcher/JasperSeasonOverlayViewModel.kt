/*
 * Season picker exposed as a list view model, adding a close button and a stream of the selected
 * season's id.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSeasonOverlayViewModel : ListViewModel<ListItemViewModel> {
    val closeButton: ButtonViewModel
    val selectedSeasonId: Publisher<String>
}
