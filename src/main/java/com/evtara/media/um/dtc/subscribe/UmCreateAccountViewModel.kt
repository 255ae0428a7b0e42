/*
 * Describes the screen state a create-account page exposes, built from reusable label, button,
 * input and footer view models. CreateAccountActivity observes errorLabel's hidden stream and
 * moves accessibility focus to the label whenever it becomes visible, so updating that stream also
 * drives error announcements.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface UmCreateAccountViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: HtmlLabelViewModel
    val emailAddressLabel: LabelViewModel
    val legalFooter: UmLegalFooterViewModel
    val signInButton: ButtonViewModel
    val emailAddressInput: UmInputTextWithIconViewModel
    val zenvazoAccountButton: ButtonViewModel
    val continueButton: UmLoadingButtonViewModel
    val errorLabel: LabelViewModel
}
