/*
 * Exposes read-only views of a confirmation popup: title and description labels plus accept and
 * decline buttons, which ConfirmationPopupViewModelImpl backs with mutable models.
 */
package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperConfirmationPopupViewModel : ViewModel {
    val title: LabelViewModel
    val description: LabelViewModel
    val acceptButton: ButtonViewModel
    val declineButton: ButtonViewModel
}
