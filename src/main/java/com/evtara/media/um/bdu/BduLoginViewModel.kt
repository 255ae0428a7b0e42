package com.evtara.media.um.bdu

import com.evtara.media.um.common.WebViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A TV provider's sign-in page.
 */
interface BduLoginViewModel : WebViewModel {
    val myAccountLabel: LabelViewModel
}
