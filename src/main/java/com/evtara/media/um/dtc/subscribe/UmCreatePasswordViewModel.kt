package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.password.UmPasswordViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The second step of an account's creation: a phone number and the password.
 */
interface UmCreatePasswordViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val emailAddressLabel: LabelViewModel
    val instructionLabel: LabelViewModel
    val phoneLabel: LabelViewModel
    val phoneInput: InputTextViewModel
    val legalFooter: UmLegalFooterViewModel
    val password: UmPasswordViewModel
}
