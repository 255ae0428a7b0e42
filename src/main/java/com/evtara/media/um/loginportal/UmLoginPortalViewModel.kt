package com.evtara.media.um.loginportal

import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The sign-in's first screen: an account of the app's own, a TV provider, or a subscription.
 */
interface UmLoginPortalViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val dtcLoginMultiLabelButton: UmMultiLabelButtonViewModel
    val bduLoginMultiLabelButton: UmMultiLabelButtonViewModel
    val subscribeButton: ButtonViewModel
}
