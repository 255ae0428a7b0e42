package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface UmEmailVerificationViewModel : ViewModel {
    val content: Publisher<UmEmailVerificationContentViewModel>
    val legalFooter: UmLegalFooterViewModel
}
