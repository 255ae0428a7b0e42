package com.evtara.media.um.dtc.login

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.streams.reactive.MutablePublisher

/**
 * The password step of the sign-in.
 */
interface UmDTCLoginViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val passwordLabel: LabelViewModel
    val passwordInput: InputTextViewModel

    /**
     * Whether the password shows in clear; the show-password button flips it.
     */
    val shouldShowPassword: MutablePublisher<Boolean>
    val showPasswordButton: ButtonViewModel
    val legalFooter: UmLegalFooterViewModel
    val errorLabel: LabelViewModel
    val forgotPasswordButton: ButtonViewModel
    val loginButton: UmLoadingButtonViewModel
}
