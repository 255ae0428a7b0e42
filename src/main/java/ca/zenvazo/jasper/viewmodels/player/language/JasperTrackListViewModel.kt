/*
 * View model holding two lists of option items, one for audio tracks and one for text tracks, each
 * item being a JasperOptionListItemViewModel.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperTrackListViewModel : ViewModel {
    val audioTracksList: ListViewModel<JasperOptionListItemViewModel>
    val textTracksList: ListViewModel<JasperOptionListItemViewModel>
}
