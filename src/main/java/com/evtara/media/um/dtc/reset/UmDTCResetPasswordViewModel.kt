package com.evtara.media.um.dtc.reset

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Asks for a password reset e-mail and can send it again.
 */
interface UmDTCResetPasswordViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val emailAddressInput: InputTextViewModel
    val messageLabel: LabelViewModel
    val errorLabel: LabelViewModel
    val primaryButton: UmLoadingButtonViewModel
    val secondaryButton: UmLoadingButtonViewModel
}
