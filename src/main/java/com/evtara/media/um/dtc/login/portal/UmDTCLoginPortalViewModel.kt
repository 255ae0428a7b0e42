package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The e-mail step of the sign-in, with the way to a TV provider's sign-in.
 */
interface UmDTCLoginPortalViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: HtmlLabelViewModel
    val emailAddressLabel: LabelViewModel
    val emailAddressInput: UmInputTextWithIconViewModel
    val showNavigationBackButton: Boolean
    val errorLabel: LabelViewModel
    val continueButton: UmLoadingButtonViewModel
    val dividerLabel: LabelViewModel
    val bduLoginMultiLabelButton: UmMultiLabelButtonViewModel
    val legalFooter: UmLegalFooterViewModel
}
