package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.viewmodel.password.UmPasswordViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Asks a TV provider's user for a password for the account of the app's own.
 */
interface UmAccountConsolidationViewModel : ViewModel {
    val title: LabelViewModel
    val description: LabelViewModel
    val createPassword: UmPasswordViewModel
}
