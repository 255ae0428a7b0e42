package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A new password: its field, its rules, a show-password toggle and the button that submits it.
 */
interface UmPasswordViewModel : ViewModel {
    val passwordLabel: LabelViewModel
    val passwordInput: InputTextViewModel
    val rules: ListViewModel<UmPasswordRuleViewModel>
    val shouldShowPassword: Publisher<Boolean>
    val showPasswordButton: ButtonViewModel
    val errorLabel: LabelViewModel
    val createButton: UmLoadingButtonViewModel
}
